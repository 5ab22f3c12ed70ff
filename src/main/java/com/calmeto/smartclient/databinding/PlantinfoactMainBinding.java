/*
 * Holds typed references to the child views of the plantinfoact_main layout, whose root is a
 * LinearLayout, so callers reach each view through a public final field instead of repeated
 * lookups. Both inflate overloads funnel into bind: inflation produces the root view, and bind
 * looks up every required child by id and passes them all to the private constructor in one call.
 * Binding is all-or-nothing: if any id is absent, bind throws before an instance exists, so every
 * field of a constructed binding is non-null. No other state is kept, and each successful inflate
 * or bind call yields a new, independent instance.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot; an instance cannot
 * change after construction because every field is final and assigned only in the private
 * constructor.
 */
public final class PlantinfoactMainBinding implements ViewBinding {
    /**
     * The inflated root, kept private and exposed through getRoot; bind casts the view it was
     * given to LinearLayout, so a root of another type fails with ClassCastException when the
     * binding is built.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Callers read the public view fields directly; they stay non-null for the binding's lifetime
     * because bind never reaches the constructor while any lookup result is null.
     */
    @NonNull
    public final TextView addressCountry;

    /**
     * Declared as EditText, and the generic lookup in bind casts to this type on assignment, so if
     * the layout gave this id to a plain TextView, binding would throw ClassCastException instead
     * of the missing-view NullPointerException.
     */
    @NonNull
    public final EditText addressCountryEdt;

    @NonNull
    public final EditText addressEdt;

    @NonNull
    public final TextView addresstv;

    /**
     * ImageView fields follow the same typing rule as the text fields: the declared type here must
     * match the widget the layout declares for the id, or bind fails on the cast.
     */
    @NonNull
    public final ImageView back;

    @NonNull
    public final RelativeLayout backLay;

    @NonNull
    public final EditText cityEdt;

    @NonNull
    public final TextView citytv;

    @NonNull
    public final EditText co2Edt;

    @NonNull
    public final TextView co2tv;

    @NonNull
    public final EditText counterEdt;

    @NonNull
    public final TextView counterTv;

    @NonNull
    public final EditText jieyuemeiEdt;

    @NonNull
    public final TextView jieyuemeitv;

    /**
     * The RelativeLayout fields are required exactly like the text fields; removing any of these
     * ids from the layout makes every bind call throw, so the field, constructor parameter, lookup
     * and constructor argument must be removed together.
     */
    @NonNull
    public final RelativeLayout linlay1;

    @NonNull
    public final RelativeLayout linlay10;

    @NonNull
    public final RelativeLayout linlay11;

    @NonNull
    public final RelativeLayout linlay12;

    @NonNull
    public final RelativeLayout linlay13;

    @NonNull
    public final RelativeLayout linlay14;

    @NonNull
    public final RelativeLayout linlay15;

    @NonNull
    public final RelativeLayout linlay16;

    @NonNull
    public final RelativeLayout linlay17;

    @NonNull
    public final RelativeLayout linlay18;

    @NonNull
    public final RelativeLayout linlay2;

    @NonNull
    public final RelativeLayout linlay3;

    @NonNull
    public final RelativeLayout linlay4;

    @NonNull
    public final RelativeLayout linlay6;

    @NonNull
    public final RelativeLayout linlay7;

    @NonNull
    public final RelativeLayout linlay8;

    @NonNull
    public final EditText makerEdt;

    @NonNull
    public final TextView makerTv;

    @NonNull
    public final TextView moneyIncomeTv;

    @NonNull
    public final EditText moneyshouyiEdt;

    @NonNull
    public final TextView moneyshouyitv;

    @NonNull
    public final TextView plantNametv;

    @NonNull
    public final ImageView plantiv;

    @NonNull
    public final EditText plantnameEdt;

    @NonNull
    public final TextView powerInstallTv;

    @NonNull
    public final EditText roomEdt;

    @NonNull
    public final TextView roomtv;

    @NonNull
    public final EditText shenfenEdt;

    @NonNull
    public final TextView shenfentv;

    @NonNull
    public final EditText so2Edt;

    @NonNull
    public final TextView so2tv;

    @NonNull
    public final TextView temptv;

    @NonNull
    public final EditText timeEdt;

    @NonNull
    public final TextView timetv;

    @NonNull
    public final EditText timezoneEdt;

    @NonNull
    public final TextView timezonetv;

    @NonNull
    public final TextView towntv;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvMaker;

    @NonNull
    public final TextView tvMoneySelect;

    @NonNull
    public final RelativeLayout videoLay;

    @NonNull
    public final TextView villagetv;

    /**
     * Its place in the field declarations has no effect, but its place in the constructor
     * parameter list must match the argument list at the end of bind.
     */
    @NonNull
    public final ImageView weatherIv;

    /**
     * Private, so the only way to obtain an instance is through bind, which is what guarantees the
     * non-null contract the annotations declare; the constructor itself performs no checks.
     */
    private PlantinfoactMainBinding(@NonNull LinearLayout rootView, @NonNull TextView addressCountry,
            @NonNull EditText addressCountryEdt, @NonNull EditText addressEdt, @NonNull TextView addresstv,
            @NonNull ImageView back, @NonNull RelativeLayout backLay, @NonNull EditText cityEdt,
            @NonNull TextView citytv, @NonNull EditText co2Edt, @NonNull TextView co2tv,
            @NonNull EditText counterEdt, @NonNull TextView counterTv, @NonNull EditText jieyuemeiEdt,
            @NonNull TextView jieyuemeitv, @NonNull RelativeLayout linlay1, @NonNull RelativeLayout linlay10,
            @NonNull RelativeLayout linlay11, @NonNull RelativeLayout linlay12,
            @NonNull RelativeLayout linlay13, @NonNull RelativeLayout linlay14,
            @NonNull RelativeLayout linlay15, @NonNull RelativeLayout linlay16,
            @NonNull RelativeLayout linlay17, @NonNull RelativeLayout linlay18,
            @NonNull RelativeLayout linlay2, @NonNull RelativeLayout linlay3,
            @NonNull RelativeLayout linlay4, @NonNull RelativeLayout linlay6,
            @NonNull RelativeLayout linlay7, @NonNull RelativeLayout linlay8, @NonNull EditText makerEdt,
            @NonNull TextView makerTv, @NonNull TextView moneyIncomeTv, @NonNull EditText moneyshouyiEdt,
            @NonNull TextView moneyshouyitv, @NonNull TextView plantNametv, @NonNull ImageView plantiv,
            @NonNull EditText plantnameEdt, @NonNull TextView powerInstallTv, @NonNull EditText roomEdt,
            @NonNull TextView roomtv, @NonNull EditText shenfenEdt, @NonNull TextView shenfentv,
            @NonNull EditText so2Edt, @NonNull TextView so2tv, @NonNull TextView temptv,
            @NonNull EditText timeEdt, @NonNull TextView timetv, @NonNull EditText timezoneEdt,
            @NonNull TextView timezonetv, @NonNull TextView towntv, @NonNull TextView tvAddress,
            @NonNull TextView tvMaker, @NonNull TextView tvMoneySelect,
            @NonNull RelativeLayout videoLay, @NonNull TextView villagetv, @NonNull ImageView weatherIv) {
        // One-to-one assignments in parameter order; many adjacent parameters share a type, so the
        // compiler cannot catch two TextView or EditText arguments swapped at the call in bind,
        // and such a swap would silently wire a field to the wrong view.
        this.rootView = rootView;
        this.addressCountry = addressCountry;
        this.addressCountryEdt = addressCountryEdt;
        this.addressEdt = addressEdt;
        this.addresstv = addresstv;
        this.back = back;
        this.backLay = backLay;
        this.cityEdt = cityEdt;
        this.citytv = citytv;
        this.co2Edt = co2Edt;
        this.co2tv = co2tv;
        this.counterEdt = counterEdt;
        this.counterTv = counterTv;
        this.jieyuemeiEdt = jieyuemeiEdt;
        this.jieyuemeitv = jieyuemeitv;
        this.linlay1 = linlay1;
        this.linlay10 = linlay10;
        this.linlay11 = linlay11;
        this.linlay12 = linlay12;
        this.linlay13 = linlay13;
        this.linlay14 = linlay14;
        this.linlay15 = linlay15;
        this.linlay16 = linlay16;
        this.linlay17 = linlay17;
        this.linlay18 = linlay18;
        this.linlay2 = linlay2;
        this.linlay3 = linlay3;
        this.linlay4 = linlay4;
        this.linlay6 = linlay6;
        this.linlay7 = linlay7;
        this.linlay8 = linlay8;
        this.makerEdt = makerEdt;
        this.makerTv = makerTv;
        this.moneyIncomeTv = moneyIncomeTv;
        this.moneyshouyiEdt = moneyshouyiEdt;
        this.moneyshouyitv = moneyshouyitv;
        this.plantNametv = plantNametv;
        this.plantiv = plantiv;
        this.plantnameEdt = plantnameEdt;
        this.powerInstallTv = powerInstallTv;
        this.roomEdt = roomEdt;
        this.roomtv = roomtv;
        this.shenfenEdt = shenfenEdt;
        this.shenfentv = shenfentv;
        this.so2Edt = so2Edt;
        this.so2tv = so2tv;
        this.temptv = temptv;
        this.timeEdt = timeEdt;
        this.timetv = timetv;
        this.timezoneEdt = timezoneEdt;
        this.timezonetv = timezonetv;
        this.towntv = towntv;
        this.tvAddress = tvAddress;
        this.tvMaker = tvMaker;
        this.tvMoneySelect = tvMoneySelect;
        this.videoLay = videoLay;
        this.villagetv = villagetv;
        this.weatherIv = weatherIv;
    }

    /**
     * Returns the same LinearLayout instance that bind received, narrowed from View so callers
     * need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent: the root is inflated without parent layout parameters and left
     * unattached, for callers that place the returned root themselves.
     */
    @NonNull
    public static PlantinfoactMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: attachToParent true requires a non-null parent, since the parent is
     * dereferenced to add the root; with false, parent may be null and only influences inflation.
     */
    @NonNull
    public static PlantinfoactMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
        // parent rather than the inflated root when it attaches, and bind needs the layout's own
        // LinearLayout root. Passing parent still lets it generate layout parameters for the root.
        View root = inflater.inflate(R.layout.plantinfoact_main, parent, false);
        // attachToParent decides only whether addView runs; inflation is identical in both
        // branches. The view is added before bind runs, so if bind then throws, the root is
        // already inside the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout; the lookups search inside rootView, and
     * rootView itself must be a LinearLayout for the final cast to succeed.
     */
    @NonNull
    public static PlantinfoactMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing child view can be named in the exception.
        int id;
        // The labeled block lets any failed lookup jump straight past the return to the throw
        // below, with id still set to the id that failed.
        missingId: {
            // Lookups run in alphabetical field order, not layout order; when several ids are
            // absent, only the first one in this sequence is reported. Example: if both back and
            // city_edt are missing, the sequence stops at back and the message names back only.
            id = R.id.address_country;
            // findChildViewById returns null when no view inside rootView carries the id; its
            // generic result is cast to the declared type of the local it is assigned to.
            TextView addressCountry = ViewBindings.findChildViewById(rootView, id);
            if (addressCountry == null) {
                break missingId;
            }
            id = R.id.address_country_edt;
            EditText addressCountryEdt = ViewBindings.findChildViewById(rootView, id);
            if (addressCountryEdt == null) {
                break missingId;
            }
            id = R.id.address_edt;
            EditText addressEdt = ViewBindings.findChildViewById(rootView, id);
            if (addressEdt == null) {
                break missingId;
            }
            id = R.id.addresstv;
            TextView addresstv = ViewBindings.findChildViewById(rootView, id);
            if (addresstv == null) {
                break missingId;
            }
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.back_lay;
            RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
            if (backLay == null) {
                break missingId;
            }
            id = R.id.city_edt;
            EditText cityEdt = ViewBindings.findChildViewById(rootView, id);
            if (cityEdt == null) {
                break missingId;
            }
            id = R.id.citytv;
            TextView citytv = ViewBindings.findChildViewById(rootView, id);
            if (citytv == null) {
                break missingId;
            }
            id = R.id.co2_edt;
            EditText co2Edt = ViewBindings.findChildViewById(rootView, id);
            if (co2Edt == null) {
                break missingId;
            }
            id = R.id.co2tv;
            TextView co2tv = ViewBindings.findChildViewById(rootView, id);
            if (co2tv == null) {
                break missingId;
            }
            id = R.id.counter_edt;
            EditText counterEdt = ViewBindings.findChildViewById(rootView, id);
            if (counterEdt == null) {
                break missingId;
            }
            id = R.id.counter_tv;
            TextView counterTv = ViewBindings.findChildViewById(rootView, id);
            if (counterTv == null) {
                break missingId;
            }
            id = R.id.jieyuemei_edt;
            EditText jieyuemeiEdt = ViewBindings.findChildViewById(rootView, id);
            if (jieyuemeiEdt == null) {
                break missingId;
            }
            id = R.id.jieyuemeitv;
            TextView jieyuemeitv = ViewBindings.findChildViewById(rootView, id);
            if (jieyuemeitv == null) {
                break missingId;
            }
            // The linlay lookups are ordered as strings, so linlay10 through linlay18 come before
            // linlay2; this affects only which id a failure reports, not the outcome.
            id = R.id.linlay1;
            RelativeLayout linlay1 = ViewBindings.findChildViewById(rootView, id);
            if (linlay1 == null) {
                break missingId;
            }
            id = R.id.linlay10;
            RelativeLayout linlay10 = ViewBindings.findChildViewById(rootView, id);
            if (linlay10 == null) {
                break missingId;
            }
            id = R.id.linlay11;
            RelativeLayout linlay11 = ViewBindings.findChildViewById(rootView, id);
            if (linlay11 == null) {
                break missingId;
            }
            id = R.id.linlay12;
            RelativeLayout linlay12 = ViewBindings.findChildViewById(rootView, id);
            if (linlay12 == null) {
                break missingId;
            }
            id = R.id.linlay13;
            RelativeLayout linlay13 = ViewBindings.findChildViewById(rootView, id);
            if (linlay13 == null) {
                break missingId;
            }
            id = R.id.linlay14;
            RelativeLayout linlay14 = ViewBindings.findChildViewById(rootView, id);
            if (linlay14 == null) {
                break missingId;
            }
            id = R.id.linlay15;
            RelativeLayout linlay15 = ViewBindings.findChildViewById(rootView, id);
            if (linlay15 == null) {
                break missingId;
            }
            id = R.id.linlay16;
            RelativeLayout linlay16 = ViewBindings.findChildViewById(rootView, id);
            if (linlay16 == null) {
                break missingId;
            }
            id = R.id.linlay17;
            RelativeLayout linlay17 = ViewBindings.findChildViewById(rootView, id);
            if (linlay17 == null) {
                break missingId;
            }
            id = R.id.linlay18;
            RelativeLayout linlay18 = ViewBindings.findChildViewById(rootView, id);
            if (linlay18 == null) {
                break missingId;
            }
            id = R.id.linlay2;
            RelativeLayout linlay2 = ViewBindings.findChildViewById(rootView, id);
            if (linlay2 == null) {
                break missingId;
            }
            id = R.id.linlay3;
            RelativeLayout linlay3 = ViewBindings.findChildViewById(rootView, id);
            if (linlay3 == null) {
                break missingId;
            }
            id = R.id.linlay4;
            RelativeLayout linlay4 = ViewBindings.findChildViewById(rootView, id);
            if (linlay4 == null) {
                break missingId;
            }
            id = R.id.linlay6;
            RelativeLayout linlay6 = ViewBindings.findChildViewById(rootView, id);
            if (linlay6 == null) {
                break missingId;
            }
            id = R.id.linlay7;
            RelativeLayout linlay7 = ViewBindings.findChildViewById(rootView, id);
            if (linlay7 == null) {
                break missingId;
            }
            id = R.id.linlay8;
            RelativeLayout linlay8 = ViewBindings.findChildViewById(rootView, id);
            if (linlay8 == null) {
                break missingId;
            }
            // The remaining lookups follow the same pattern; adding a required view means adding
            // one id assignment, one lookup and one null check in this block, then passing the new
            // local at the matching position in the constructor call.
            id = R.id.maker_edt;
            EditText makerEdt = ViewBindings.findChildViewById(rootView, id);
            if (makerEdt == null) {
                break missingId;
            }
            id = R.id.maker_tv;
            TextView makerTv = ViewBindings.findChildViewById(rootView, id);
            if (makerTv == null) {
                break missingId;
            }
            id = R.id.money_income_tv;
            TextView moneyIncomeTv = ViewBindings.findChildViewById(rootView, id);
            if (moneyIncomeTv == null) {
                break missingId;
            }
            id = R.id.moneyshouyi_edt;
            EditText moneyshouyiEdt = ViewBindings.findChildViewById(rootView, id);
            if (moneyshouyiEdt == null) {
                break missingId;
            }
            id = R.id.moneyshouyitv;
            TextView moneyshouyitv = ViewBindings.findChildViewById(rootView, id);
            if (moneyshouyitv == null) {
                break missingId;
            }
            id = R.id.plant_nametv;
            TextView plantNametv = ViewBindings.findChildViewById(rootView, id);
            if (plantNametv == null) {
                break missingId;
            }
            id = R.id.plantiv;
            ImageView plantiv = ViewBindings.findChildViewById(rootView, id);
            if (plantiv == null) {
                break missingId;
            }
            id = R.id.plantname_edt;
            EditText plantnameEdt = ViewBindings.findChildViewById(rootView, id);
            if (plantnameEdt == null) {
                break missingId;
            }
            id = R.id.power_install_tv;
            TextView powerInstallTv = ViewBindings.findChildViewById(rootView, id);
            if (powerInstallTv == null) {
                break missingId;
            }
            id = R.id.room_edt;
            EditText roomEdt = ViewBindings.findChildViewById(rootView, id);
            if (roomEdt == null) {
                break missingId;
            }
            id = R.id.roomtv;
            TextView roomtv = ViewBindings.findChildViewById(rootView, id);
            if (roomtv == null) {
                break missingId;
            }
            id = R.id.shenfen_edt;
            EditText shenfenEdt = ViewBindings.findChildViewById(rootView, id);
            if (shenfenEdt == null) {
                break missingId;
            }
            id = R.id.shenfentv;
            TextView shenfentv = ViewBindings.findChildViewById(rootView, id);
            if (shenfentv == null) {
                break missingId;
            }
            id = R.id.so2_edt;
            EditText so2Edt = ViewBindings.findChildViewById(rootView, id);
            if (so2Edt == null) {
                break missingId;
            }
            id = R.id.so2tv;
            TextView so2tv = ViewBindings.findChildViewById(rootView, id);
            if (so2tv == null) {
                break missingId;
            }
            id = R.id.temptv;
            TextView temptv = ViewBindings.findChildViewById(rootView, id);
            if (temptv == null) {
                break missingId;
            }
            id = R.id.time_edt;
            EditText timeEdt = ViewBindings.findChildViewById(rootView, id);
            if (timeEdt == null) {
                break missingId;
            }
            id = R.id.timetv;
            TextView timetv = ViewBindings.findChildViewById(rootView, id);
            if (timetv == null) {
                break missingId;
            }
            id = R.id.timezone_edt;
            EditText timezoneEdt = ViewBindings.findChildViewById(rootView, id);
            if (timezoneEdt == null) {
                break missingId;
            }
            id = R.id.timezonetv;
            TextView timezonetv = ViewBindings.findChildViewById(rootView, id);
            if (timezonetv == null) {
                break missingId;
            }
            id = R.id.towntv;
            TextView towntv = ViewBindings.findChildViewById(rootView, id);
            if (towntv == null) {
                break missingId;
            }
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tv_maker;
            TextView tvMaker = ViewBindings.findChildViewById(rootView, id);
            if (tvMaker == null) {
                break missingId;
            }
            id = R.id.tv_money_select;
            TextView tvMoneySelect = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneySelect == null) {
                break missingId;
            }
            id = R.id.video_lay;
            RelativeLayout videoLay = ViewBindings.findChildViewById(rootView, id);
            if (videoLay == null) {
                break missingId;
            }
            id = R.id.villagetv;
            TextView villagetv = ViewBindings.findChildViewById(rootView, id);
            if (villagetv == null) {
                break missingId;
            }
            // Last required lookup; getting past its check means all 57 lookups returned a view.
            id = R.id.weather_iv;
            ImageView weatherIv = ViewBindings.findChildViewById(rootView, id);
            if (weatherIv == null) {
                break missingId;
            }

            // Reached only when every local is non-null. The cast happens here, after all lookups,
            // so a root that is not a LinearLayout but contains all the ids throws
            // ClassCastException rather than the missing-view exception.
            return new PlantinfoactMainBinding((LinearLayout) rootView, addressCountry, addressCountryEdt,
                    addressEdt, addresstv, back, backLay, cityEdt, citytv, co2Edt, co2tv, counterEdt,
                    counterTv, jieyuemeiEdt, jieyuemeitv, linlay1, linlay10, linlay11, linlay12,
                    linlay13, linlay14, linlay15, linlay16, linlay17, linlay18, linlay2, linlay3,
                    linlay4, linlay6, linlay7, linlay8, makerEdt, makerTv, moneyIncomeTv,
                    moneyshouyiEdt, moneyshouyitv, plantNametv, plantiv, plantnameEdt, powerInstallTv,
                    roomEdt, roomtv, shenfenEdt, shenfentv, so2Edt, so2tv, temptv, timeEdt, timetv,
                    timezoneEdt, timezonetv, towntv, tvAddress, tvMaker, tvMoneySelect, videoLay,
                    villagetv, weatherIv);
        }
        // Reached only through a break, with id holding the lookup that failed. getResourceName
        // returns the package:type/entry form, so a missing weather_iv yields a name ending in
        // :id/weather_iv, which names the layout id rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        // Every failure ends in this NullPointerException; no partial binding is ever returned, so
        // a caller that wants to tolerate a missing view has to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
