/*
 * Gives typed access to the activity_subscribe layout: a ScrollView root plus fifty required child
 * views of text, image, layout, button and plain View types. The inflate overloads build the tree
 * and pass it to bind, which looks up every child id in a fixed order. bind either returns a fully
 * populated binding or throws, naming the first id it could not find. All fields are final and set
 * once in the private constructor, so a binding never holds a null view and never changes which
 * views it refers to.
 */
package com.dalritix.skycloudstorage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalritix.skycloudstorage.R;

public final class ActivitySubscribeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its ScrollView type is fixed by the cast in
   * bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field below is bound to the id of the same name, with snake_case ids becoming camelCase
   * fields (magic_btn becomes magicBtn).
   */
  @NonNull
  public final TextView adfree;

  @NonNull
  public final TextView fghj;

  /**
   * The five imageView fields map to ids with non-contiguous suffixes (7, 12, 14, 15, 16), and
   * each one is required.
   */
  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imagefg;

  @NonNull
  public final ImageView imagvidoe;

  /**
   * Declared as a TextView although its id is magic_btn, so only TextView methods are reachable
   * through this field without a cast.
   */
  @NonNull
  public final TextView magicBtn;

  @NonNull
  public final LinearLayout magicLayout;

  /**
   * month, monthly, oneyear, recomend, save and yearly are all RelativeLayout containers, and each
   * one is looked up separately from the root.
   */
  @NonNull
  public final RelativeLayout month;

  @NonNull
  public final RelativeLayout monthly;

  @NonNull
  public final TextView monthly1;

  /**
   * monthlyPrice and monthlyprice are two separate views, bound from the ids monthly_price and
   * monthlyprice, so a change must pick the intended one.
   */
  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView monthlyprice;

  @NonNull
  public final TextView monthlytext;

  @NonNull
  public final TextView monthprice;

  @NonNull
  public final TextView montht;

  @NonNull
  public final TextView oldprice;

  @NonNull
  public final TextView oldpricem;

  @NonNull
  public final TextView oldpriceyearly;

  @NonNull
  public final TextView oldpriceym;

  @NonNull
  public final RelativeLayout oneyear;

  /**
   * The only Button among the bound views.
   */
  @NonNull
  public final Button paybutton;

  /**
   * Bound from the id price_everymonth.
   */
  @NonNull
  public final TextView priceEverymonth;

  @NonNull
  public final TextView reco;

  @NonNull
  public final RelativeLayout recomend;

  @NonNull
  public final RelativeLayout save;

  @NonNull
  public final TextView savet;

  @NonNull
  public final TextView select2;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView twofaupdatedt;

  /**
   * A nested ConstraintLayout, separate from the ScrollView root.
   */
  @NonNull
  public final ConstraintLayout upgrade1;

  /**
   * Typed as a plain View, so no subclass methods are reachable through this field without a cast.
   */
  @NonNull
  public final View view5d;

  @NonNull
  public final RelativeLayout yearly;

  /**
   * yearlyMp and yearlymp1 are distinct ids that differ in case and suffix.
   */
  @NonNull
  public final TextView yearlyMp;

  @NonNull
  public final TextView yearlymp1;

  @NonNull
  public final TextView yearlyt;

  @NonNull
  public final TextView yearprice;

  @NonNull
  public final TextView yeart;

  /**
   * Private, so instances come only from bind. Many parameters share the TextView type, so
   * swapping two arguments in bind's call would still compile; the argument order must match the
   * field order exactly.
   */
  private ActivitySubscribeBinding(@NonNull ScrollView rootView, @NonNull TextView adfree,
      @NonNull TextView fghj, @NonNull ImageView imageView12, @NonNull ImageView imageView14,
      @NonNull ImageView imageView15, @NonNull ImageView imageView16, @NonNull ImageView imageView7,
      @NonNull ImageView imagefg, @NonNull ImageView imagvidoe, @NonNull TextView magicBtn,
      @NonNull LinearLayout magicLayout, @NonNull RelativeLayout month,
      @NonNull RelativeLayout monthly, @NonNull TextView monthly1, @NonNull TextView monthlyPrice,
      @NonNull TextView monthlyprice, @NonNull TextView monthlytext, @NonNull TextView monthprice,
      @NonNull TextView montht, @NonNull TextView oldprice, @NonNull TextView oldpricem,
      @NonNull TextView oldpriceyearly, @NonNull TextView oldpriceym,
      @NonNull RelativeLayout oneyear, @NonNull Button paybutton,
      @NonNull TextView priceEverymonth, @NonNull TextView reco,
      @NonNull RelativeLayout recomend, @NonNull RelativeLayout save,
      @NonNull TextView savet, @NonNull TextView select2, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView18, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23,
      @NonNull TextView textView25, @NonNull TextView textView30, @NonNull TextView textView36,
      @NonNull TextView twofaupdatedt, @NonNull ConstraintLayout upgrade1, @NonNull View view5d,
      @NonNull RelativeLayout yearly, @NonNull TextView yearlyMp, @NonNull TextView yearlymp1,
      @NonNull TextView yearlyt, @NonNull TextView yearprice, @NonNull TextView yeart) {
    // Plain stores with no checks: bind has already confirmed that every argument is non-null
    // before calling this.
    this.rootView = rootView;
    this.adfree = adfree;
    this.fghj = fghj;
    this.imageView12 = imageView12;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView7 = imageView7;
    this.imagefg = imagefg;
    this.imagvidoe = imagvidoe;
    this.magicBtn = magicBtn;
    this.magicLayout = magicLayout;
    this.month = month;
    this.monthly = monthly;
    this.monthly1 = monthly1;
    this.monthlyPrice = monthlyPrice;
    this.monthlyprice = monthlyprice;
    this.monthlytext = monthlytext;
    this.monthprice = monthprice;
    this.montht = montht;
    this.oldprice = oldprice;
    this.oldpricem = oldpricem;
    this.oldpriceyearly = oldpriceyearly;
    this.oldpriceym = oldpriceym;
    this.oneyear = oneyear;
    this.paybutton = paybutton;
    this.priceEverymonth = priceEverymonth;
    this.reco = reco;
    this.recomend = recomend;
    this.save = save;
    this.savet = savet;
    this.select2 = select2;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView30 = textView30;
    this.textView36 = textView36;
    this.twofaupdatedt = twofaupdatedt;
    this.upgrade1 = upgrade1;
    this.view5d = view5d;
    this.yearly = yearly;
    this.yearlyMp = yearlyMp;
    this.yearlymp1 = yearlymp1;
    this.yearlyt = yearlyt;
    this.yearprice = yearprice;
    this.yeart = yeart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same root instance that bind received, narrowed to ScrollView through the
    // covariant override.
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is the separate step below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so on break id names exactly the view that failed.
    // The fifty lookups run in field order: if adfree and yeart are both missing, the first step
    // breaks and the exception names adfree, never yeart.
    missingId: {
      id = R.id.adfree;
      // The generic result is cast to the declared type on assignment. A view with this id but of
      // another type therefore fails with a ClassCastException, not the missing-view exception.
      TextView adfree = ViewBindings.findChildViewById(rootView, id);
      if (adfree == null) {
        break missingId;
      }

      id = R.id.fghj;
      TextView fghj = ViewBindings.findChildViewById(rootView, id);
      if (fghj == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imagefg;
      ImageView imagefg = ViewBindings.findChildViewById(rootView, id);
      if (imagefg == null) {
        break missingId;
      }

      id = R.id.imagvidoe;
      ImageView imagvidoe = ViewBindings.findChildViewById(rootView, id);
      if (imagvidoe == null) {
        break missingId;
      }

      // The id magic_btn feeds the field magicBtn.
      id = R.id.magic_btn;
      TextView magicBtn = ViewBindings.findChildViewById(rootView, id);
      if (magicBtn == null) {
        break missingId;
      }

      id = R.id.magic_layout;
      LinearLayout magicLayout = ViewBindings.findChildViewById(rootView, id);
      if (magicLayout == null) {
        break missingId;
      }

      id = R.id.month;
      RelativeLayout month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.monthly;
      RelativeLayout monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.monthly1;
      TextView monthly1 = ViewBindings.findChildViewById(rootView, id);
      if (monthly1 == null) {
        break missingId;
      }

      // monthly_price is checked here and monthlyprice in the next step; both must exist.
      id = R.id.monthly_price;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.monthlyprice;
      TextView monthlyprice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyprice == null) {
        break missingId;
      }

      id = R.id.monthlytext;
      TextView monthlytext = ViewBindings.findChildViewById(rootView, id);
      if (monthlytext == null) {
        break missingId;
      }

      id = R.id.monthprice;
      TextView monthprice = ViewBindings.findChildViewById(rootView, id);
      if (monthprice == null) {
        break missingId;
      }

      id = R.id.montht;
      TextView montht = ViewBindings.findChildViewById(rootView, id);
      if (montht == null) {
        break missingId;
      }

      id = R.id.oldprice;
      TextView oldprice = ViewBindings.findChildViewById(rootView, id);
      if (oldprice == null) {
        break missingId;
      }

      id = R.id.oldpricem;
      TextView oldpricem = ViewBindings.findChildViewById(rootView, id);
      if (oldpricem == null) {
        break missingId;
      }

      id = R.id.oldpriceyearly;
      TextView oldpriceyearly = ViewBindings.findChildViewById(rootView, id);
      if (oldpriceyearly == null) {
        break missingId;
      }

      id = R.id.oldpriceym;
      TextView oldpriceym = ViewBindings.findChildViewById(rootView, id);
      if (oldpriceym == null) {
        break missingId;
      }

      id = R.id.oneyear;
      RelativeLayout oneyear = ViewBindings.findChildViewById(rootView, id);
      if (oneyear == null) {
        break missingId;
      }

      id = R.id.paybutton;
      Button paybutton = ViewBindings.findChildViewById(rootView, id);
      if (paybutton == null) {
        break missingId;
      }

      id = R.id.price_everymonth;
      TextView priceEverymonth = ViewBindings.findChildViewById(rootView, id);
      if (priceEverymonth == null) {
        break missingId;
      }

      id = R.id.reco;
      TextView reco = ViewBindings.findChildViewById(rootView, id);
      if (reco == null) {
        break missingId;
      }

      id = R.id.recomend;
      RelativeLayout recomend = ViewBindings.findChildViewById(rootView, id);
      if (recomend == null) {
        break missingId;
      }

      id = R.id.save;
      RelativeLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.savet;
      TextView savet = ViewBindings.findChildViewById(rootView, id);
      if (savet == null) {
        break missingId;
      }

      id = R.id.select2;
      TextView select2 = ViewBindings.findChildViewById(rootView, id);
      if (select2 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      // Required like the rest: the layout must keep this id whether or not the view is visible,
      // since visibility does not affect the lookup.
      id = R.id.twofaupdatedt;
      TextView twofaupdatedt = ViewBindings.findChildViewById(rootView, id);
      if (twofaupdatedt == null) {
        break missingId;
      }

      id = R.id.upgrade1;
      ConstraintLayout upgrade1 = ViewBindings.findChildViewById(rootView, id);
      if (upgrade1 == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any type with id view5d passes this check.
      id = R.id.view5d;
      View view5d = ViewBindings.findChildViewById(rootView, id);
      if (view5d == null) {
        break missingId;
      }

      id = R.id.yearly;
      RelativeLayout yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      id = R.id.yearlyMp;
      TextView yearlyMp = ViewBindings.findChildViewById(rootView, id);
      if (yearlyMp == null) {
        break missingId;
      }

      id = R.id.yearlymp1;
      TextView yearlymp1 = ViewBindings.findChildViewById(rootView, id);
      if (yearlymp1 == null) {
        break missingId;
      }

      id = R.id.yearlyt;
      TextView yearlyt = ViewBindings.findChildViewById(rootView, id);
      if (yearlyt == null) {
        break missingId;
      }

      id = R.id.yearprice;
      TextView yearprice = ViewBindings.findChildViewById(rootView, id);
      if (yearprice == null) {
        break missingId;
      }

      id = R.id.yeart;
      TextView yeart = ViewBindings.findChildViewById(rootView, id);
      if (yeart == null) {
        break missingId;
      }

      // Reached only after all fifty lookups succeed; the cast requires the layout root to be a
      // ScrollView, or a ClassCastException is thrown here.
      return new ActivitySubscribeBinding((ScrollView) rootView, adfree, fghj, imageView12,
          imageView14, imageView15, imageView16, imageView7, imagefg, imagvidoe, magicBtn,
          magicLayout, month, monthly, monthly1, monthlyPrice, monthlyprice, monthlytext,
          monthprice, montht, oldprice, oldpricem, oldpriceyearly, oldpriceym, oneyear, paybutton,
          priceEverymonth, reco, recomend, save, savet, select2, textView11, textView12, textView18,
          textView20, textView21, textView22, textView23, textView25, textView30, textView36,
          twofaupdatedt, upgrade1, view5d, yearly, yearlyMp, yearlymp1, yearlyt, yearprice, yeart);
    }
    // getResourceName turns the numeric id into its package:type/entry name. When yeart is the
    // first one missing, the message is the prefix followed by a name ending in id/yeart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
