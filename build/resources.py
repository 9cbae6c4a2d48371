#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the AARs' classes on the class path, links
the app's and the libraries' resources with Debian's aapt v1 into target/resources.apk, keeps
every id that the committed R.java names, writes the libraries' R classes and Robolectric's
test_config.properties, and makes the server stand-in's certificate and hosts file."""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_R = os.path.join(ROOT, "src/main/java/com/dalritix/skycloudstorage/R.java")
APP_RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
FULL_R = "rall"  # package of aapt's whole R, which the libraries' R classes extend


def aar_list(name):
    path = os.path.join(T, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def unpack(aar, classes):
    """Unpacks one AAR under target/aars and copies its jars' classes into `classes`."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(T, "aars", name)
    if not os.path.exists(os.path.join(out, ".done")):
        shutil.rmtree(out, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
        open(os.path.join(out, ".done"), "w").close()
    return out


def patch_res(src, dst, macros):
    """Copies an AAR's res folder, rewritten to the syntax that aapt v1 reads."""
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) > 29:
            continue
        for f in os.listdir(os.path.join(src, folder)):
            text = open(os.path.join(src, folder, f), "rb").read()
            if f.endswith(".xml"):
                text = text.decode("utf-8")
                if folder.startswith("values"):
                    text = re.sub(r"<id name=", "<item type=\"id\" name=", text)
                    text = re.sub(r"<macro name=\"[^\"]*\">[^<]*</macro>", "", text)
                    text = re.sub(r"<attr (?:format=\"[^\"]*\" )?name=\"(android:[^\"]*)\"(?: format=\"[^\"]*\")?", r'<attr name="\1"', text)
                    text = re.sub(r"<dimen name=\"([^\"]*)\">([^<]*%)</dimen>", r'<item type="dimen" name="\1">\2</item>', text)
                    text = re.sub(r"<attr name=\"android:lStar\"\s*/>", "", text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                text = re.sub(r"android:lStar=\"[^\"]*\"", "", text)
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
                text = text.encode("utf-8")
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            open(os.path.join(dst, folder, f), "wb").write(text)


def read_r(path):
    """Returns {(type, name): id} of an R.java."""
    out, kind = {}, None
    for line in open(path):
        m = re.match(r"\s*public static (?:final )?class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+);", line)
        if m and kind:
            out[(kind, m.group(1))] = int(m.group(2), 16)
    return out


def app_resources():
    """Returns {(type, R field name): resource name} of what src/main/res defines."""
    have = {}
    def add(t, name):
        have[(t, name.replace(".", "_"))] = name
    for folder in os.listdir(APP_RES):
        kind = folder.split("-")[0]
        for f in os.listdir(os.path.join(APP_RES, folder)):
            if not f.endswith(".xml"):
                add(kind, f.split(".")[0])
                continue
            text = open(os.path.join(APP_RES, folder, f), encoding="utf-8").read()
            if kind == "values":
                for tag, name in re.findall(r"<(\w[\w-]*)\s+name=\"([^\"]+)\"", text):
                    t = {"string-array": "array", "integer-array": "array", "declare-styleable": None,
                         "item": None, "public": None}.get(tag, tag)
                    if t:
                        add(t, name)
                for m in re.finditer(r"<item\b[^>]*>", text):
                    t, n = re.search(r"type=\"(\w+)\"", m.group(0)), re.search(r"name=\"([^\"]+)\"", m.group(0))
                    if t and n:
                        add(t.group(1), n.group(1))
            else:
                add(kind, f.split(".")[0])
            for i in re.findall(r"@\+id/(\w+)", text):
                add("id", i)
    return have


def main():
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = [unpack(a, classes) for a in aar_list("aars.txt")]
    test_classes = os.path.join(T, "test-classes")
    os.makedirs(test_classes, exist_ok=True)
    main_aars = set(aar_list("aars.txt"))
    for a in aar_list("aars-test.txt"):
        if a not in main_aars:
            unpack(a, test_classes)

    # Libraries' resources, rewritten for aapt v1.
    macros, packages, res_dirs = {}, [], []
    for lib in libs:
        for values in ([os.path.join(lib, "res", d) for d in os.listdir(os.path.join(lib, "res")) if d.startswith("values")]
                       if os.path.isdir(os.path.join(lib, "res")) else []):
            for f in os.listdir(values):
                text = open(os.path.join(values, f), encoding="utf-8").read()
                macros.update(re.findall(r"<macro name=\"([^\"]*)\">([^<]*)</macro>", text))
        packages.append(re.search(r"package=\"([^\"]+)\"", open(os.path.join(lib, "AndroidManifest.xml")).read()).group(1))
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")) and os.listdir(os.path.join(lib, "res")):
            dst = os.path.join(T, "res", os.path.basename(lib))
            shutil.rmtree(dst, ignore_errors=True)
            patch_res(os.path.join(lib, "res"), dst, macros)
            res_dirs.append(dst)

    # The app's ids stay those of R.java: a public.xml for each resource that res/ defines.
    names = app_resources()
    pinned = {k: v for k, v in read_r(APP_R).items() if k in names}
    gen = os.path.join(T, "res-public", "values")
    shutil.rmtree(os.path.dirname(gen), ignore_errors=True)
    os.makedirs(gen)
    with open(os.path.join(gen, "public.xml"), "w") as f:
        f.write("<resources>\n")
        for (t, n), v in sorted(pinned.items()):
            if t == "id":
                f.write('  <item type="id" name="%s"/>\n' % n)
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, names[(t, n)], v))
        f.write("</resources>\n")

    r_out = os.path.join(T, "aapt-r")
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    cmd = ["aapt", "package", "-f", "-m", "--non-constant-id", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", r_out, "--custom-package", FULL_R,
           "-F", os.path.join(T, "resources.apk"), "-S", os.path.dirname(gen), "-S", APP_RES]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)

    full = os.path.join(r_out, FULL_R, "R.java")
    linked = read_r(full)
    wrong = ["%s.%s" % k for k, v in pinned.items() if linked.get(k) != v]
    if wrong:
        sys.exit("resource ids differ from R.java: " + ", ".join(sorted(wrong)))

    # Whole R with open nested classes; each library package's R extends it.
    src = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(src, ignore_errors=True)
    text = open(full).read().replace("public static final class", "public static class")
    text = re.sub(r"(public static int ColorStateListItem_lStar\s*=\s*(\w+);)",
                  r"\1\n        public static int ColorStateListItem_android_lStar = \2;", text)
    os.makedirs(os.path.join(src, FULL_R))
    open(os.path.join(src, FULL_R, "R.java"), "w").write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for pkg in sorted(set(packages)):
        d = os.path.join(src, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        body = "".join("    public static class %s extends %s.R.%s {}\n" % (k, FULL_R, k) for k in kinds)
        open(os.path.join(d, "R.java"), "w").write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))

    tools = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dalritix.skycloudstorage\n"
                % (MANIFEST, os.path.join(T, "resources.apk")))

    # The server stand-in: every host that the code names resolves to this machine, and a
    # certificate for all of them that the app's JVM trusts.
    stub = os.path.join(T, "stub")
    if not os.path.exists(os.path.join(stub, "trust.p12")):
        os.makedirs(stub, exist_ok=True)
        hosts = set()
        for d, _, files in os.walk(os.path.join(ROOT, "src/main/java")):
            for f in files:
                hosts.update(re.findall(r"https?://([A-Za-z0-9.-]+)", open(os.path.join(d, f), encoding="utf-8").read()))
        hosts.add("localhost")
        open(os.path.join(stub, "hosts"), "w").write("".join("127.0.0.1 %s\n" % h for h in sorted(hosts)))
        key, cert, trust = (os.path.join(stub, n) for n in ("stub.p12", "stub.cer", "trust.p12"))
        kt = ["keytool", "-storepass", "changeit", "-noprompt"]
        san = "SAN=" + ",".join("dns:" + h for h in sorted(hosts)) + ",ip:127.0.0.1"
        subprocess.run(kt + ["-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                             "-dname", "CN=stub", "-ext", san, "-keystore", key, "-storetype", "PKCS12"], check=True)
        subprocess.run(kt + ["-exportcert", "-alias", "stub", "-keystore", key, "-file", cert], check=True)
        subprocess.run(kt + ["-importcert", "-alias", "stub", "-file", cert, "-keystore", trust, "-storetype", "PKCS12"], check=True)


if __name__ == "__main__":
    main()
