/*
 * Shows a live back-camera preview with a flash toggle button and a back button. inflateBinding
 * builds the view binding by hand and checks each required child view. setupCamera creates the
 * view model, starts loading the camera provider and wires both buttons. observeViewModel swaps
 * the toggle image whenever the view model's state changes. observeViewModel reads viewModel,
 * which only setupCamera assigns, so setupCamera has to run first. The preview is bound later, on
 * the main thread, once the provider future completes.
 */
package com.torreza.flashlightled.ui.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torreza.flashlightled.R;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import viewmodel.CameraFlashViewModel;

import databinding.ActivityCameraFlashBinding;

import base.BaseActivity;

public final class CameraFlashActivity extends BaseActivity {
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public CameraSelector cameraSelector;

    /**
     * Assigned only in setupCamera, so it is null before that call.
     */
    public CameraFlashViewModel viewModel;


    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_camera_flash, null, false);
        // Remember which view is being looked up so a missing one can be reported by name
        int missingId = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack != null) {
            missingId = R.id.img_start;
            ImageView imgStart = ViewBindings.findChildViewById(view, R.id.img_start);
            if (imgStart != null) {
                missingId = R.id.previewView;
                PreviewView previewView = ViewBindings.findChildViewById(view, R.id.previewView);
                if (previewView != null) {
                    return new ActivityCameraFlashBinding((RelativeLayout) view, btnBack, imgStart, previewView);
                }
            }
        }
        // missingId holds the ID of the first lookup that returned null, because each successful
        // lookup moves it on to the next ID; if btnBack exists but img_start does not, the message
        // names img_start.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void observeViewModel() {
        viewModel.getState().observe(this, state -> {
            // A false state shows the off image and a true state the on image; a click only asks
            // the view model to toggle, so the picture changes only when this observer receives
            // the new value.
            if (!state){
                ((ActivityCameraFlashBinding) getBinding()).imgStart.setImageResource(R.drawable.img_off);
            }else {
                ((ActivityCameraFlashBinding) getBinding()).imgStart.setImageResource(R.drawable.img_on);
            }

        });
    }

    @Override
    public final void setupCamera() {
        viewModel = new ViewModelProvider(this).get(CameraFlashViewModel.class);

        SharedPreferences prefLife = this.getSharedPreferences(
                this.getPackageName(), Context.MODE_PRIVATE);

        cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        // The listener runs on the main executor after the future has completed, so views can be
        // touched here and get() below returns without waiting.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                ((PreviewView) findViewById(R.id.previewView))
                        .setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);

                cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();

                // Binding to this activity lets the camera open and close with its lifecycle; the
                // preview use case draws the camera into previewView.
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(((PreviewView) findViewById(R.id.previewView)).getSurfaceProvider());
                cameraProvider.bindToLifecycle(CameraFlashActivity.this, cameraSelector, preview);
            } catch (ExecutionException | InterruptedException e) {
                // If the provider cannot be obtained, the error is only printed and no preview is
                // bound, while the button listeners set below still work.
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));

        ((ActivityCameraFlashBinding) getBinding()).imgStart.setOnClickListener(v -> viewModel.toggleFlash());
        ((ActivityCameraFlashBinding) getBinding()).btnBack.setOnClickListener(v -> finish());
    }

}
