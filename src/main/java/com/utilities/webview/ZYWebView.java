/*
 * Shows a web page in an overlay on top of one shared Activity, through a single lazily created
 * instance. displayWebView builds a centered frame holding a background image under a vertical
 * column with a Close button above a WebView. updateURL loads a page, building the overlay first
 * if needed, and removeWebView detaches and clears every view. setActivity must run before the
 * other calls, and all view work is posted to the UI thread.
 */
package com.utilities.webview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.lanmera.common.utils.FileUtils;

public class ZYWebView {
	/**
	 * Static, so every instance and posted Runnable uses whichever Activity setActivity last
	 * stored.
	 */
	private static Activity m_activity = null;
	private static ZYWebView m_instance = null;
	
	private FrameLayout m_webLayout;
	private WebView m_webView;
	private ImageView m_imageView;
	private LinearLayout m_topLayout;
	private Button mBackButton;
	/**
	 * Default overlay size in pixels, used when updateURL builds the overlay before any
	 * displayWebView call.
	 */
	private int m_width = 400;
	private int m_height = 400;
	
	public static void setActivity(Activity ac) {
		m_activity = ac;
	}
	
	/**
	 * Creates the instance on first call and returns that same object afterwards, typed as Object
	 * so callers must cast.
	 */
	public static Object getZYWebView() {
		if (m_instance == null) {
			m_instance = new ZYWebView();
		}
		return m_instance;
	}
	
	/**
	 * The size is stored before posting so the Runnable reads it, but it only takes effect when
	 * the frame is first created; an existing overlay keeps its old size.
	 */
	public void displayWebView(int width, int height) {
		m_width = width;
		m_height = height;
		// This check only logs; execution reaches runOnUiThread either way.
		if (m_activity == null) {
			Log.e("Morgan", "showWebView m_activity is null.");
		} else {
			Log.e("Morgan", "showWebView m_activity is ok.");
		}
		m_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				if (m_webLayout == null) {
					m_webLayout = new FrameLayout(m_activity);
					m_webLayout.setOnTouchListener(
		                    new OnTouchListener(){

		                        @Override
		                        public boolean onTouch(View v, MotionEvent event) {
		                            // Consuming every touch stops taps on the overlay from
		                            // reaching the views beneath it.
		                            return true;   //将该FrameLayout的触摸事件消费掉
		                        }});
					FrameLayout.LayoutParams lytp = new FrameLayout.LayoutParams(m_width, m_height);
					lytp.gravity = Gravity.CENTER;
					m_activity.addContentView(m_webLayout, lytp);
				}
				
				if (m_imageView == null) {
					m_imageView = new ImageView(m_activity);
					m_imageView.setImageBitmap(FileUtils.getImageFromAssetsFile(m_activity, "bkgnd.png"));
					m_imageView.setScaleType(ScaleType.FIT_XY);
				}
				
				if (m_topLayout == null) {
					m_topLayout = new LinearLayout(m_activity);
					m_topLayout.setOrientation(LinearLayout.VERTICAL);
				}
				
				if (mBackButton == null) {
					mBackButton = new Button(m_activity);
					LinearLayout.LayoutParams lypt = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					lypt.gravity = Gravity.RIGHT;
					
					Drawable drawable = new BitmapDrawable(FileUtils.getImageFromAssetsFile(m_activity, "btn.png"));
					mBackButton.setBackground(drawable);
					mBackButton.setLayoutParams(lypt);
					mBackButton.setWidth(40);
					mBackButton.setHeight(40);
				}
				
				// Text, colour and click handler are set on every call, including when the button
				// is reused.
				mBackButton.setText("Close");
				mBackButton.setTextColor(Color.argb(255, 255, 218, 154));
				mBackButton.setTextSize(14);
				mBackButton.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						// Teardown nulls all the views, so the next displayWebView call builds
						// them afresh.
						removeWebView();
					}
					
				});
				
				if (m_webView == null) {
					m_webView = new WebView(m_activity);
				}
				m_webView.setBackgroundColor(Color.WHITE);
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				m_webView.getSettings().setAppCacheEnabled(false);
				m_webView.getSettings().setJavaScriptEnabled(true);
				m_webView.getSettings().setSupportZoom(true);
				m_webView.getSettings().setBuiltInZoomControls(true);
				m_webView.requestFocus();
				// Each navigation is reloaded inside this WebView; any URL containing "tel:" is
				// not loaded, and returning true keeps the system from handling it as well.
				m_webView.setWebViewClient(new WebViewClient() {
			        @Override
			        public boolean shouldOverrideUrlLoading(WebView view,String url) {
			            if (url.indexOf("tel:") < 0) {
			                view.loadUrl(url);
			            }
			            return true;
			        }
			    });
				
				// The FrameLayout draws later children on top, so the background image must be
				// added before the button and page column; views still attached are not added again.
				if (m_topLayout.getParent() == null) {
					m_webLayout.addView(m_imageView);
					m_topLayout.addView(mBackButton);
			        m_topLayout.addView(m_webView);
			        m_webLayout.addView(m_topLayout);
				}
			}
		});
	}
	
	public void updateURL(final String url) {
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When the overlay is missing, displayWebView posts its build Runnable first and
				// the recursive updateURL posts the load after it, so the load finds m_webLayout
				// set.
				if (m_webLayout != null) {
					m_webView.loadUrl(url);
				} else {
					displayWebView(m_width, m_height);
					updateURL(url);
				}
			}
		});
	}
	
	public void removeWebView() {
		// Any view still null makes this call do nothing.
		if (m_webLayout != null
				&& m_topLayout != null
				&& m_imageView != null
				&& m_webView != null
				&& mBackButton != null) {
			m_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Each child is removed from its parent before it is destroyed or cleared, and
					// the WebView is destroyed only once detached.
					m_webLayout.removeView(m_imageView);
					m_imageView.destroyDrawingCache();
					m_imageView = null;
					
					m_webLayout.removeView(m_topLayout);
					m_topLayout.removeView(m_webView);
					m_webView.destroy();
					m_webView = null;
					
					m_topLayout.removeView(mBackButton);
					mBackButton.destroyDrawingCache();
					mBackButton = null;
					
					m_topLayout.destroyDrawingCache();
					m_topLayout = null;
					
					// The consuming touch listener is replaced before the frame is detached.
					m_webLayout.setOnTouchListener(
		                    new OnTouchListener(){

		                        @Override
		                        public boolean onTouch(View v, MotionEvent event) {
		                            return false;
		                        }});
					m_webLayout.destroyDrawingCache();
					((ViewGroup) m_webLayout.getParent()).removeView(m_webLayout);
					m_webLayout = null;
				}
			});
		}
	}
}
