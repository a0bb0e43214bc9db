/*
 * Shows a swipeable full-screen pager of the photos passed in through the launching intent, with a
 * "position/total" indicator and an optional delete button. initView reads the photo list, the
 * start index and the delete flag, then attaches PhotoPagerAdapter, which builds one zoomable
 * image page for each entry of the shared photoBeans list. Deleting asks for confirmation, erases
 * the file and its media-store entry, shrinks photoBeans and rebuilds the pager. Tapping the
 * indicator, or deleting the last photo, closes the screen and hands the remaining list back to
 * the caller under the same "extra_bean" key it arrived on.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallelia.library.utils.FileUtils;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.HackyViewPager;
import com.vallelia.dongha_ls.customview.TouchPhotoView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.entity.PhotoBean;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.ScreenUtils2;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照-显示图片
 */
public class PhotoPreviewActivity extends BaseActivity {
    @BindView(R.id.deleteImg)
    ImageView delImg;
    @BindView(R.id.leftLayout)
    TextView leftLayout;

    @BindView(R.id.pager)
    HackyViewPager viewPager;

    /**
     * Built once in initView; it reads photoBeans directly, so the pages change by removing
     * entries from that list and setting the adapter again.
     */
    private PhotoPagerAdapter adapter;
    /**
     * The list received from the intent; it is edited in place on delete and is what
     * finishWithResult returns.
     */
    private ArrayList<PhotoBean> photoBeans;
    /**
     * Starting page from the "index" extra, 0 when absent; it only picks the page the pager opens
     * on.
     */
    private int currentIndex;
    /**
     * From "extra_isDel", true when absent; false hides the delete button.
     */
    private boolean deletable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Without extras, or with a missing or empty list, the screen closes at once, so the rest
        // of the class can rely on photoBeans holding at least one entry.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }
        photoBeans = getIntent().getExtras().getParcelableArrayList("extra_bean");
        if (photoBeans == null || photoBeans.isEmpty()) {
            finish();
            return;
        }
        currentIndex = getIntent().getIntExtra("index", 0);
        deletable = getIntent().getBooleanExtra("extra_isDel", true);
        delImg.setVisibility(!deletable ? View.GONE : View.VISIBLE);
        // The indicator is one-based: opening on index 2 of 5 photos shows "3/5".
        setIndicatorText((currentIndex + 1) + "/" + photoBeans.size());
        adapter = new PhotoPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with swiping; position 0 of 4 photos shows "1/4".
                setIndicatorText((position + 1) + "/" + photoBeans.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setIndicatorText(String text) {
        leftLayout.setText(text);
    }

    @OnClick({R.id.deleteImg, R.id.leftLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deleteImg:
                CommonDialog dialog = new CommonDialog(this);
                dialog.setMessage(getResources().getString(R.string.photo_delete_dialog));
                dialog.setPositiveButton(getString(R.string.confirm), (CommonDialog.OnConfirmListener) () -> {
                    // The page on screen decides which photo goes, because currentIndex is not
                    // updated after swiping.
                    int index = viewPager.getCurrentItem();
                    String filePath = photoBeans.get(index).getPath();
                    deletePhoto(filePath);
                    // With a single photo left the list becomes empty and the screen closes,
                    // returning that empty list.
                    if (photoBeans.size() == 1) {
                        photoBeans.remove(index);
                        finishWithResult();
                    } else {
                        photoBeans.remove(index);
                        // Setting the adapter again makes the pager drop its existing pages and
                        // rebuild them from the shortened list, so the page has to be selected
                        // again below.
                        viewPager.setAdapter(adapter);
                        // The index is compared with the new size. For example, with 4 photos,
                        // deleting index 3 leaves 3, so 3 equals size and page 2 is shown.
                        if (index == 0) {
                            viewPager.setCurrentItem(0);
                        } else if (index == photoBeans.size()) {
                            viewPager.setCurrentItem(index - 1);
                        } else {
                            viewPager.setCurrentItem(index);
                        }
                        // Read back from the pager so the indicator matches whichever page was
                        // picked.
                        setIndicatorText((viewPager.getCurrentItem() + 1) + "/" + photoBeans.size());
                    }
                    dialog.dismiss();
                });
                dialog.setNegativeButton(getString(R.string.cancel), (CommonDialog.OnCancelListener) () -> dialog.dismiss());
                dialog.show();
                break;
            case R.id.leftLayout:
                finishWithResult();
                break;
        }
    }

    /**
     * Removes a photo in three steps: the file on disk, the media-store row whose DATA column
     * equals the path, then a media update so galleries drop it.
     */
    private void deletePhoto(String filePath) {
        Logger.logInfo("delete file=" + filePath);
        //delete local file
        FileUtils.deleteFile(filePath);

        //delete in MediaStore
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        mContentResolver.delete(mImageUri, MediaStore.Images.Media.DATA + "=?", new String[]{filePath});

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the path is scanned, and the resulting Uri is also broadcast as
            // a scan request.
            MediaScannerConnection.scanFile(this, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    PhotoPreviewActivity.this.sendBroadcast(mediaScanIntent);
                }
            });
        } else {
            // Older versions instead announce the photo's parent folder as mounted; for
            // "/a/b/c.jpg" that folder is "/a/b".
            String relationDir = new File(filePath).getParent();
            File file = new File(relationDir);
            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(file.getAbsoluteFile()));
            sendBroadcast(intent);
        }
    }

    /**
     * Returns the current, possibly shortened, list with RESULT_OK so the caller can drop the
     * deleted photos.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("extra_bean", photoBeans);
        intent.putExtras(extras);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Each page is a TouchPhotoView made on demand, and that view itself is the key object the
     * pager tracks.
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View contentView = createPhotoView(container, position);
            return contentView;
        }

        @Override
        public int getCount() {
            return photoBeans == null ? 0 : photoBeans.size();
        }

        public View createPhotoView(ViewGroup container, int position) {
            String photoPath = photoBeans.get(position).getPath();
            TouchPhotoView iv = new TouchPhotoView(getApplicationContext());
            // Glide resizes every image to a square as wide as the screen, for example 1080 by
            // 1080 on a 1080-pixel-wide screen.
            int px = ScreenUtils2.getScreenWidth();
            Glide.with(getApplicationContext()).load(photoPath).apply(new RequestOptions().override(px, px)).into(iv);
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view, because instantiateItem returned the view itself.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison matches a page view against the key returned from
            // instantiateItem.
            return view == object;
        }
    }
}
