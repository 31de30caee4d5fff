package com.prisaza.fakecalls

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.common.util.concurrent.ListenableFuture

abstract class BasePreviewActivity : BaseActivity() {

    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    // Runs after the subclass's onCreate has set the layout that holds the preview view.
    override fun onPostCreate(savedInstanceState: Bundle?)
    {
        super.onPostCreate(savedInstanceState)
        // Check for camera permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            // Request camera permission if it has not been granted
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        } else {
            // Start the camera preview if permission has been granted
            startCameraPreview()
        }
    }

    public abstract fun getPreviewViewId() : Int

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 matches the request made in onCreate. A denied or cancelled request, which gives
        // empty results, leaves the preview off.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Start the camera preview if permission is granted
            startCameraPreview()
        }
    }

    private fun startCameraPreview()
    {
        Log.d("BasePreviewActivity", "startCameraPreview")
        // Gives up when the current layout holds no preview view.
        findViewById<PreviewView>(getPreviewViewId()) ?: return
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main thread once the future is done, so get() returns without
        // waiting.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            bindPreview(cameraProvider)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindPreview(cameraProvider: ProcessCameraProvider)
    {
        Log.d("BasePreviewActivity", "bindPreview")

        val preview = Preview.Builder()
            .build()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
            .build()

        preview.setSurfaceProvider(findViewById<PreviewView>(getPreviewViewId()).surfaceProvider)
        // Binding to this activity starts and stops the front camera with its lifecycle.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview)
    }
}
