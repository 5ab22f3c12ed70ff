/*
 * Binds the add-camera button of VideoListActivity and routes its debounced clicks to
 * openScanActivity(). unbind() nulls the field and detaches the listener, and a second call
 * throws.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View addCameraBtnClickView;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if add_camera_btn is missing, and castView fails if it is not
    // an ImageButton.
    view = Utils.findRequiredView(source, R.id.add_camera_btn, "field 'addCameraBtn' and method 'openScanActivity'");
    target.addCameraBtn = Utils.castView(view, R.id.add_camera_btn, "field 'addCameraBtn'", ImageButton.class);
    addCameraBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // openScanActivity takes no argument, so the clicked view is dropped.
        target.openScanActivity();
      }
    });
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCameraBtn = null;

    // Removing the listener releases the captured activity reference held by the button.
    addCameraBtnClickView.setOnClickListener(null);
    addCameraBtnClickView = null;
  }
}
