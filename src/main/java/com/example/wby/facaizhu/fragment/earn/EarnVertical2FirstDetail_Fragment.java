/*
 * Builds a product detail page from the product passed in the arguments under "bean". createView
 * inflates an empty container and reads the product. initView then appends one title and
 * description row per detail entry and, if the product has image addresses, a swipeable strip of
 * pictures. The ';'-separated address string is split into imageUrls, which both the strip and a
 * full-screen zoomable viewer read by position. Tapping a picture opens a dialog whose pager
 * starts at that picture, and failures in the text part or the picture part are caught and logged
 * so the rest of the page still shows.
 */
package com.example.wby.facaizhu.fragment.earn;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.bean.earn_bean;
import com.example.wby.facaizhu.fragment.BaseFragment;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.ImageLoader;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.view.HackyViewPager;
import com.example.wby.facaizhu.view.ZoomOutPageTransformer;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class EarnVertical2FirstDetail_Fragment extends BaseFragment {
    private View rootView;
    private earn_bean.ProductBean product;
    /**
     * Filled in initView (each time the view is built) and read by both pagers by position.
     */
    private ArrayList imageUrls = new ArrayList();
    /**
     * A new dialog is built on every picture tap. The dismiss handlers read this field, so they
     * close whichever dialog was opened last.
     */
    private AlertDialog imageDialog;
    private AutoLinearLayout detailContainer;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AppUtils.inflateView(R.layout.none_fragment);
        detailContainer = (AutoLinearLayout) rootView.findViewById(R.id.gs_detail);
        // initView relies on this product; when it is null, nothing is added to the container.
        product = getArguments().getParcelable("bean");
        return rootView;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        if (product != null) {
            //添加文字详情
            try {
                // Any exception here, such as a missing detail list, stops the loop and is only
                // logged. Rows already added stay in the container.
                for (int i = 0; i < product.getDetailInfoList().size(); i++) {
                    View view = AppUtils.inflateView(R.layout.earn_detail_word);
                    TextView textViewTitle = (TextView) view.findViewById(R.id.title);
                    TextView textView = (TextView) view.findViewById(R.id.de);
                    textViewTitle.setText(product.getDetailInfoList().get(i).getTitle());
                    textView.setText(product.getDetailInfoList().get(i).getDes());
                    detailContainer.addView(view);
                }
            } catch (Exception e) {
                Logger.d("dev", "没有详情");
            }
            //如果有图片就显示
            try {
                if (product.getProductImageUrl() == null) {

                } else {
                    // The picture block is added after the text rows, so it appears below them.
                    View viewPicture = AppUtils.inflateView(R.layout.earn_detail_picture);
                    ViewPager viewPager = (ViewPager) viewPicture.findViewById(R.id.view_pager);
                    String url = product.getProductImageUrl();
                    // split the ';'-separated list of image addresses; a rebuilt view starts afresh
                    imageUrls.clear();
                    int k = 0;
                    // Each ';' closes the piece that started at k, which is trimmed and added. For
                    // "a.png; b.png", the first ';' adds "a.png" and moves k just past it. Two ';'
                    // in a row add an empty string.
                    for (int j = 0; j < url.length(); j++) {
                        if (";".equals(url.substring(j, j + 1))) {
                            String s = url.substring(k, j).trim();
                            imageUrls.add(s);
                            k = j + 1;
                        }
                    }
                    // The piece after the last ';' is added untrimmed unless the string ends in
                    // ';', so "a;b" and "a;b;" both give [a, b]. An empty string makes this
                    // substring throw, and the outer catch logs it without adding the pictures.
                    if (!";".equals(url.substring(url.length() - 1, url.length()))) {
                        imageUrls.add(url.substring(k, url.length()));
                    }
                    Logger.d("dev", imageUrls.toString() + "哦，图片地址集合");
                    // Keeps every picture page alive, so 4 pages keep 3 off screen. ViewPager
                    // raises values below 1 to 1, so a single picture still works.
                    viewPager.setOffscreenPageLimit(imageUrls.size() - 1);
                    viewPager.setAdapter(new PagerAdapter() {
                        @Override
                        public int getCount() {
                            return imageUrls.size();
                        }

                        @Override
                        public boolean isViewFromObject(View arg0, Object arg1) {
                            // instantiateItem returns the page view itself, so identity is the
                            // match test, and destroyItem removes that same view.
                            return arg0 == arg1;
                        }

                        @Override
                        public Object instantiateItem(ViewGroup container, int position) {
                            final ImageView imageView = new ImageView(AppUtils.getAppContext());
                            imageView.setBackgroundColor(AppUtils.getColor(R.color.background));
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            // Each strip page is a plain ImageView built for its position and
                            // given a tap handler that opens the viewer at that position.
                            ImageLoader.loadCenterInside(imageUrls.get(position).toString(), imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog and its inner pager are built anew on every tap,
                                    // and each reads the current imageUrls.
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                    imageDialog = alertDialogBuilder.create();
                                    imageDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
                                    View dialogView = AppUtils.inflateView(R.layout.earn_viewpager);
                                    // A tap on the dialog view that no child consumes closes the
                                    // dialog.
                                    dialogView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            imageDialog.dismiss();
                                        }
                                    });
                                    HackyViewPager vp = (HackyViewPager) dialogView.findViewById(R.id.vp);
                                    // The viewer is 1.25 times as tall as the dialog is wide. A
                                    // screen width of 1080 gives a dialog 1032 wide and a pager
                                    // 1290 tall.
                                    vp.setLayoutParams(new AutoRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((AppUtils.getScreenWidth() - 48) * 1.25)));
                                    vp.setAdapter(new PagerAdapter() {
                                        @Override
                                        public int getCount() {
                                            return imageUrls.size();
                                        }

                                        @Override
                                        public boolean isViewFromObject(View arg0, Object arg1) {
                                            return arg0 == arg1;
                                        }

                                        @Override
                                        public Object instantiateItem(ViewGroup container, int position) {
                                            // Each viewer page stacks a zoomable PhotoView under a
                                            // 50 dp spinner centred in a relative layout. The
                                            // spinner is added last, so it draws on top.
                                            AutoRelativeLayout rl = new AutoRelativeLayout(AppUtils.getAppContext());
                                            rl.setLayoutParams(new AutoRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                                            final ProgressBar progressBar = new ProgressBar(AppUtils.getAppContext());
                                            AutoRelativeLayout.LayoutParams progressBarLayoutParams = new AutoRelativeLayout.LayoutParams(AppUtils.dp2px(50), AppUtils.dp2px(50));
                                            progressBarLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                            progressBar.setLayoutParams(progressBarLayoutParams);
                                            final PhotoView photoView = new PhotoView(AppUtils.getAppContext());
                                            final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
                                            photoView.setBackgroundColor(AppUtils.getColor(R.color.trans));
                                            photoView.setLayoutParams(new AutoRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                            attacher.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                                                @Override
                                                public boolean onSingleTapConfirmed(MotionEvent e) {
                                                    // A confirmed single tap, one that is not part of a
                                                    // double tap, closes the viewer.
                                                    imageDialog.dismiss();
                                                    return true;
                                                }

                                                @Override
                                                public boolean onDoubleTap(MotionEvent e) {
                                                    boolean hasBeenHandled = false;
                                                    if (attacher != null) {
                                                        hasBeenHandled = true;
                                                        try {
                                                            // The scale chosen depends on how getScale() compares with
                                                            // getMediumScale() and getMaximumScale(). Zoom is centred on the tap point, and
                                                            // an ArrayIndexOutOfBoundsException from the
                                                            // attacher is ignored.
                                                            float scale = attacher.getScale();
                                                            float x = e.getX();
                                                            float y = e.getY();

                                                            // With minimum, medium and maximum scales of 1, 2
                                                            // and 3, a double tap goes from scale 1 to 2, from
                                                            // 2.5 to 3, and from 3 back to 1.
                                                            if (scale < attacher.getMediumScale()) {
                                                                attacher.setScale(attacher.getMediumScale(), x, y, true);
                                                            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                                                                attacher.setScale(attacher.getMaximumScale(), x, y, true);
                                                            } else {
                                                                attacher.setScale(attacher.getMinimumScale(), x, y, true);
                                                            }
                                                        } catch (ArrayIndexOutOfBoundsException e2) {
                                                        }
                                                    }
                                                    return hasBeenHandled;
                                                }

                                                @Override
                                                public boolean onDoubleTapEvent(MotionEvent e) {
                                                    return false;
                                                }
                                            });
                                            String imageUrl = imageUrls.get(position).toString();
                                            if (imageUrl == null) {
                                                imageUrl = "";
                                            } else if (imageUrl.contains(";")) {
                                                imageUrl = imageUrl.replace(";", "");
                                            }
                                            Picasso.with(AppUtils.getAppContext())
                                                    .load("http://" + imageUrl)
                                                    .config(Bitmap.Config.RGB_565)
                                                    .into(photoView, new Callback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            // Once the image arrives, the attacher is updated so
                                                            // its zoom fits the new drawable, and the spinner is
                                                            // hidden. On error nothing changes and the spinner
                                                            // stays visible.
                                                            attacher.update();
                                                            progressBar.setVisibility(View.GONE);
                                                        }

                                                        @Override
                                                        public void onError() {

                                                        }
                                                    });
                                            // The page is added to the container here and returned
                                            // as the key that isViewFromObject compares against.
                                            rl.addView(photoView);
                                            rl.addView(progressBar);
                                            container.addView(rl);
                                            return rl;
                                        }

                                        // The viewer keeps ViewPager's default offscreen limit, so
                                        // with many pictures, pages that leave that range are
                                        // removed here and rebuilt and reloaded when swiped back.
                                        @Override
                                        public void destroyItem(ViewGroup container, int position, Object object) {
                                            container.removeView((View) object);
                                        }
                                    });
                                    // position is the strip page that was tapped, so the viewer
                                    // opens on the same picture.
                                    vp.setCurrentItem(position);
                                    imageDialog.setView(dialogView);
                                    imageDialog.show();
                                    imageDialog.getWindow().setBackgroundDrawableResource(R.color.trans);
                                    imageDialog.getWindow().setGravity(Gravity.CENTER);
                                    // Tapping outside the window also cancels the dialog. The
                                    // window is the screen width less 48 wide, and its height
                                    // wraps the content.
                                    imageDialog.setCanceledOnTouchOutside(true);
                                    imageDialog.getWindow().setLayout(AppUtils.getScreenWidth() - 48, LinearLayout.LayoutParams.WRAP_CONTENT);
                                }
                            });
                            container.addView(imageView);
                            return imageView;
                        }

                        @Override
                        public void destroyItem(ViewGroup container, int position,
                                      Object object) {
                            container.removeView((View) object);
                        }
                    });
                    // The argument true makes the pager draw its pages in reverse order, and
                    // ZoomOutPageTransformer applies the per-page transform.
                    viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                    detailContainer.addView(viewPicture);
                }
            } catch (Exception e) {
                // Any exception while parsing addresses or building the strip ends up here. It is
                // logged, and no picture block is added, because adding it is the last step in the
                // try.
                Logger.d("dev", "固收详情图片错误" + e);
            }

        }
    }
}
