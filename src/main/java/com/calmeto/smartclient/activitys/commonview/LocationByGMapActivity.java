/*
 * Lets the user tap a point on a Google map, keeps the last tap's coordinates in an AddressBean,
 * and on confirm adds the typed address and returns the bean. The map fragment is added
 * synchronously in onCreate. The map itself arrives later in onMapReady, and only after that do
 * taps reach onMapClick. Confirming before any tap returns a null bean.
 */
package com.calmeto.smartclient.activitys.commonview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.AddressBean;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import butterknife.ButterKnife;

/**
 * Picks a position on a Google map and an address for it, and hands both back to the caller under
 * SMARTCLIENT_MAP_ADDRESS with the caller's RESULT_CLASS_NAME, as LocationByWebViewActivity does.
 */
public class LocationByGMapActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener {

    /**
     * Assigned by ButterKnife.bind in onCreate.
     */
    ImageView backIv;
    TextView titleTv;
    EditText addressTv;
    TextView locationTv;

    private GoogleMap googleMap;
    private AddressBean addressBean = null;
    /**
     * Echoed back so the caller can match the result; it is null if the intent lacked the extra.
     */
    private String className = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_gmap);
        ButterKnife.bind(this);
        titleTv.setText(R.string.select_location_text);
        backIv.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            className = intent.getStringExtra("RESULT_CLASS_NAME");
        }
        SupportMapFragment mapFragment = new SupportMapFragment();
        // commitNow attaches the fragment before getMapAsync is called on it.
        getSupportFragmentManager().beginTransaction().add(R.id.map_container, mapFragment).commitNow();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnMapClickListener(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Clearing first leaves only the newest marker on the map.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(latLng));
        // Created on the first tap and reused after that; each tap overwrites its coordinates.
        if (addressBean == null) {
            addressBean = new AddressBean();
        }
        addressBean.setLongitude(latLng.longitude);
        addressBean.setLatitude(latLng.latitude);
        locationTv.setText(String.format("%s:%s  %s:%s", getResources().getString(R.string.address_longitude), latLng.longitude,
                getResources().getString(R.string.address_latitude), latLng.latitude));
    }

    /**
     * A location_iv click does nothing; any other non-confirm click finishes with no result.
     */
    public void onClickListener(View view) {
        if (view.getId() == R.id.map_sure_tv) {
            if (addressBean != null) {
                // The address is read only at confirm; with no tap it is dropped and a null bean
                // is returned.
                addressBean.setAddress(addressTv.getText().toString().trim());
            }
            Intent intent = new Intent();
            intent.putExtra("SMARTCLIENT_MAP_ADDRESS", addressBean);
            intent.putExtra("RESULT_CLASS_NAME", className);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view.getId() != R.id.location_iv) {
            finish();
        }
    }
}
