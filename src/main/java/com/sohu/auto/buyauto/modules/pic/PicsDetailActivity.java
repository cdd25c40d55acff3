/*
 * Full-screen picture browser for one car model. A pager of large images and a thumbnail strip
 * share one picInfos list for the category chosen from picClasses. The intent supplies the first
 * page, its start offset and the categories. Later pages are requested when the strip reaches its
 * last loaded item, and they come back through PicInfosCallback and PicsMessageHandler to
 * appendPicInfos. Package-visible fields hold the state that the listener classes read and write.
 * Choosing a category clears the list, rebuilds both adapters and requests again from offset 0.
 */
package com.sohu.auto.buyauto.modules.pic;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;
import com.sohu.auto.buyauto.entitys.CarModel;
import com.sohu.auto.buyauto.entitys.PicClass;
import com.sohu.auto.buyauto.entitys.PicInfo;
import com.sohu.auto.buyauto.modules.base.BaseActivity;
import com.sohu.auto.buyauto.modules.base.components.umengsocial.SocialShareHelper;
import com.sohu.auto.buyauto.modules.base.task.TaskQueue;
import com.sohu.auto.buyauto.modules.base.view.horizontal.gallery.image.ImageViewPager;
import com.sohu.auto.buyauto.modules.pic.adapter.PicPagerAdapter;
import com.sohu.auto.buyauto.modules.pic.adapter.PicThumbAdapter;
import com.sohu.auto.buyauto.modules.pic.view.ThumbnailGallery;
import com.sohu.auto.buyauto.protocol.pic.PicListRequest;
import com.sohu.auto.framework.network.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class PicsDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private SocialShareHelper shareHelper;

    private CarModel carModel;

    private String action;

    /**
     * Both adapters wrap the same picInfos list, so one append followed by a notify on each keeps
     * the pager and the strip in step.
     */
    PicPagerAdapter bigPicAdapter;

    private PicThumbAdapter thumbnailAdapter;

    ImageViewPager imageViewPager;

    /**
     * Runs SaveImageTask jobs; onDestroy stops it.
     */
    TaskQueue taskQueue = new TaskQueue();

    ThumbnailGallery thumbnailGallery;

    List<PicClass> picClasses;

    List<PicInfo> picInfos = new ArrayList<PicInfo>();

    View bottomBar;
    private View downloadButton;

    /**
     * classLayout is the category panel. GONE means the user closed it, and INVISIBLE means a tap
     * hid it together with the bars.
     */
    RelativeLayout classLayout, bottomNavBar;
    private RelativeLayout outLayout;
    private RelativeLayout inLayout;
    private RelativeLayout otherLayout;

    private RadioButton outRadio;
    private RadioButton inRadio;
    private RadioButton otherRadio;

    private View classifyButton;
    private TextView indexText;

    ImageView classifyIndicator;
    private TextView classifyText;
    private ImageView outImage;
    private ImageView inImage;
    private ImageView otherImage;

    /**
     * Offset for the next page request. It starts from the intent's "Start" value,
     * PicInfosCallback moves it forward by 20, and switchClass resets it to 0.
     */
    int startPosition = 0;

    /**
     * Index of the page shown in the pager, set by GalleryPageListener. SaveImageTask reads it to
     * choose which file to copy.
     */
    int currentPosition = 0;

    /**
     * Index selected in the thumbnail strip. updateSelection changes the highlight only when this
     * equals currentPosition.
     */
    int selectedPosition = 0;

    /**
     * Last known screen orientation, which GalleryTapListener reads to decide whether to show the
     * strip.
     */
    int orientation;

    /**
     * Index into picClasses of the shown category; 0, 1 and 2 match the exterior, interior and
     * other radio buttons.
     */
    int classIndex = 0;

    Handler messageHandler;

    PopupWindow navigatorPopup;

    /**
     * The Handler is built here, so it binds to the looper of the thread that creates the
     * activity, which the framework does on the main thread.
     */
    public PicsDetailActivity() {
        messageHandler = new Handler(new PicsMessageHandler(this));
    }

    /**
     * A null argument adds nothing but still notifies both adapters; onCreate relies on this to
     * refresh them once.
     */
    void appendPicInfos(List<PicInfo> picInfoList) {
        if (picInfoList != null) {
            picInfos.addAll(picInfoList);
        }

        thumbnailAdapter.notifyDataSetChanged();
        bigPicAdapter.notifyDataSetChanged();
    }

    /**
     * Set by a thumbnail click just before the pager moves, so GalleryPageListener does not drag
     * the strip back. It is cleared after one page change.
     */
    boolean fromThumbnail = false;

    /**
     * The thumbnail view that last had the focused background. switchClass sets it to null until
     * updateSelection picks up the current selected view.
     */
    View selectedThumbnail = null;

    /**
     * Does anything only when the strip selection and the pager page agree. The counter total
     * comes from the category count, not the loaded list size: currentPosition 4 in a category of
     * 36 shows "5/36". The previously highlighted view then gets the normal background and the
     * newly selected view gets the focused one.
     */
    final void updateSelection() {
        if (selectedPosition == currentPosition) {
            if (selectedThumbnail == null) {
                // This only fills in a missing reference. The thumbnail listeners store the new
                // selected view after this returns, so the next call can reset it.
                selectedThumbnail = thumbnailGallery.getSelectedView();

            }
            View selectedThumbView = thumbnailGallery.getSelectedView();
            indexText
                    .setText((currentPosition + 1) + "/"
                            + picClasses.get(classIndex).count);
            if (selectedThumbnail != null && selectedThumbView != null) {
                ViewGroup oldPortView = (ViewGroup) selectedThumbnail
                        .findViewById(R.id.picLayout);
                ViewGroup newPortView = (ViewGroup) selectedThumbView
                        .findViewById(R.id.picLayout);
                if (newPortView != null && oldPortView != null) {
                    oldPortView.setBackgroundResource(0);
                    newPortView.setBackgroundResource(0);
                    // select new
                    oldPortView
                            .setBackgroundResource(R.drawable.pic_small_bg_normal);

                    // When the old and new views are the same view, this later call wins and the
                    // view ends up focused.
                    newPortView
                            .setBackgroundResource(R.drawable.pic_small_bg_focused);
                }
            }
        }
    }

    /**
     * The order matters here. State is reset and the list cleared before the adapters are rebuilt,
     * so the new adapters start empty. The request from offset 0 then refills the list through the
     * handler.
     */
    private void switchClass(int index) {
        selectedPosition = 0;
        selectedThumbnail = null;
        currentPosition = 0;
        classIndex = index;
        startPosition = 0;
        picInfos.clear();
        setupThumbnailAdapter();
        setupBigPicAdapter();
        requestPicInfos();
    }

    // 在锚点视图上方弹出底部导航菜单
    void showNavigatorPopup(View anchor) {
        // Built once, on first use, and then reused on later calls.
        if (navigatorPopup == null) {
            View popupView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.dialog_navigator, null);
            View quote = popupView.findViewById(R.id.quote);
            View bargain = popupView.findViewById(R.id.bargain);
            View selectCar = popupView.findViewById(R.id.select_car);
            View mine = popupView.findViewById(R.id.mine);
            quote.setOnClickListener(new OpenMainTab1Listener(this));
            bargain.setOnClickListener(new OpenMainTab2Listener(this));
            selectCar.setOnClickListener(new OpenMainTab3Listener(this));
            mine.setOnClickListener(new OpenMainTab4Listener(this));
            navigatorPopup = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            navigatorPopup.setBackgroundDrawable(new BitmapDrawable());
            navigatorPopup.setOutsideTouchable(true);
            // A spec of literal 0 equals makeMeasureSpec(0, UNSPECIFIED), so both dimensions
            // measure to the content's natural size, which then sets the popup size.
            popupView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), 0);
            navigatorPopup.setWidth(popupView.getMeasuredWidth());
            navigatorPopup.setHeight(popupView.getMeasuredHeight());
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        navigatorPopup.setAnimationStyle(R.style.bottomNavPopupAnim);
        // The popup's top-left goes to the anchor's screen x and its y minus the popup height, so
        // the popup's bottom edge meets the anchor's top. For example, an anchor at y 1700 with a
        // popup height of 300 places the popup at y 1400.
        navigatorPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
                location[1] - navigatorPopup.getHeight());
    }

    /**
     * Asks for the page at startPosition in the current category. The callback captures that
     * offset so it can move startPosition on when the answer arrives.
     */
    final void requestPicInfos() {

        String carModelId = carModel.id;
        // Concatenating "" turns the category id into the string that PicListRequest takes.
        String picClass = picClasses.get(classIndex).id + "";
        int start = startPosition;

        PicListRequest request = new PicListRequest(carModelId,
                picClass, start);

        PicInfosCallback callback = new PicInfosCallback(this,
                start);

        RequestManager.getInstance().submit(request, callback, null, null);

    }

    final void showThumbnails() {
        thumbnailGallery.setVisibility(View.VISIBLE);
    }

    private void hideThumbnails() {
        thumbnailGallery.setVisibility(View.GONE);
    }

    /**
     * Each call creates a new adapter, so whatever state the previous adapter held is dropped.
     */
    private void setupBigPicAdapter() {
        bigPicAdapter = new PicPagerAdapter(context, picInfos);

        imageViewPager.setAdapter(bigPicAdapter);
    }

    private void setupThumbnailAdapter() {
        thumbnailAdapter = new PicThumbAdapter(context, picInfos);
        thumbnailGallery.setAdapter(thumbnailAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a share helper is set.
        if (null != shareHelper) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {

        // Each case checks its own radio, unchecks the other two, shows only its own marker image
        // and resets the counter before switching. A listener is attached in onCreate only when
        // picClasses has an entry at that index, so get(0), get(1) and get(2) are reached only for
        // categories that exist.
        switch (v.getId()) {
            case R.id.radio_out:
                outRadio.setChecked(true);
                inRadio.setChecked(false);
                otherRadio.setChecked(false);
                outImage.setVisibility(View.VISIBLE);
                inImage.setVisibility(View.INVISIBLE);
                otherImage.setVisibility(View.INVISIBLE);
                classifyText.setText("外观");
                indexText.setText("1/" + picClasses.get(0).count);
                switchClass(0);
                break;
            case R.id.radio_in:
                outRadio.setChecked(false);
                inRadio.setChecked(true);
                otherRadio.setChecked(false);
                outImage.setVisibility(View.INVISIBLE);
                inImage.setVisibility(View.VISIBLE);
                otherImage.setVisibility(View.INVISIBLE);
                classifyText.setText("内饰");
                indexText.setText("1/" + picClasses.get(1).count);
                switchClass(1);
                break;
            case R.id.radio_other:
                outRadio.setChecked(false);
                inRadio.setChecked(false);
                otherRadio.setChecked(true);
                outImage.setVisibility(View.INVISIBLE);
                inImage.setVisibility(View.INVISIBLE);
                otherImage.setVisibility(View.VISIBLE);
                classifyText.setText("其他");
                indexText.setText("1/" + picClasses.get(2).count);
                switchClass(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Hides the strip in landscape and shows it in portrait, and records the orientation for
        // GalleryTapListener.
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 当前为横屏
            System.out.println("当前屏幕为横屏");
            hideThumbnails();
            orientation = newConfig.orientation;
        } else {
            showThumbnails();
            orientation = newConfig.orientation;
            System.out.println("当前屏幕为竖屏");
        }

        // The popup was placed from the anchor's old screen position, so it is dismissed rather
        // than left in the wrong place.
        if (navigatorPopup != null) {
            navigatorPopup.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before any views are wired. Both adapters must exist before
        // appendPicInfos(null), because that call notifies both of them. A missing "PicInfos"
        // extra makes addAll throw a NullPointerException, and a missing "picClasses" extra fails
        // at the size checks further down.
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pics_detail);

        carModel = (CarModel) this.getIntent().getSerializableExtra("carModel");

        action = this.getIntent().getStringExtra("action");

        picInfos.addAll((ArrayList<PicInfo>) this.getIntent()
                .getSerializableExtra("PicInfos"));

        startPosition = this.getIntent().getIntExtra("Start", 0);
        picClasses = (List<PicClass>) this.getIntent().getSerializableExtra(
                "picClasses");

        imageViewPager = (ImageViewPager) findViewById(R.id.touchImageView);
        thumbnailGallery = (ThumbnailGallery) findViewById(R.id.gallery);
        thumbnailGallery.setUnselectedAlpha(1.1f);
        /* 详情 */
        classLayout = (RelativeLayout) findViewById(R.id.classLayout);
        bottomNavBar = (RelativeLayout) findViewById(R.id.bottomNavBarView);

        classifyText = (TextView) findViewById(R.id.classifyText);
        classifyIndicator = (ImageView) findViewById(R.id.classifyIndicator);
        classifyButton = findViewById(R.id.classify);
        classifyButton.setOnClickListener(new ClassToggleListener(this));

        outLayout = (RelativeLayout) findViewById(R.id.radio_out_layout);
        inLayout = (RelativeLayout) findViewById(R.id.radio_in_layout);
        otherLayout = (RelativeLayout) findViewById(R.id.radio_other_layout);

        outRadio = (RadioButton) findViewById(R.id.radio_out);
        inRadio = (RadioButton) findViewById(R.id.radio_in);
        otherRadio = (RadioButton) findViewById(R.id.radio_other);

        indexText = (TextView) findViewById(R.id.indexText);

        // A category radio gets a click listener and a "name + count + 张" label only when
        // picClasses has an entry at its index; otherwise its row is hidden. For example, with two
        // categories the "other" row is hidden.
        if (picClasses.size() > 0 && picClasses.get(0) != null) {
            outRadio.setOnClickListener(this);
            outRadio.setText("外观" + picClasses.get(0).count + "张");
            indexText.setText("1/" + picClasses.get(0).count);
        } else {
            outLayout.setVisibility(View.GONE);
        }
        if (picClasses.size() > 1 && picClasses.get(1) != null) {
            inRadio.setOnClickListener(this);
            inRadio.setText("内饰" + picClasses.get(1).count + "张");
        } else {
            inLayout.setVisibility(View.GONE);
        }
        if (picClasses.size() > 2 && picClasses.get(2) != null) {
            otherRadio.setOnClickListener(this);
            otherRadio.setText("其他" + picClasses.get(2).count + "张");
        } else {
            otherLayout.setVisibility(View.GONE);
        }
        outImage = (ImageView) findViewById(R.id.img_out);
        inImage = (ImageView) findViewById(R.id.img_in);
        otherImage = (ImageView) findViewById(R.id.img_other);
        // The exterior radio starts checked, matching classIndex 0.
        outRadio.setChecked(true);
        outImage.setVisibility(View.VISIBLE);
        bottomBar = findViewById(R.id.bottom_bar);
        downloadButton = findViewById(R.id.download);
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        setupBigPicAdapter();

        setupThumbnailAdapter();
        imageViewPager.setOnPageChangeListener(new GalleryPageListener(this));
        imageViewPager.setOnImageTapListener(new GalleryTapListener(this));
        thumbnailGallery.setOnItemClickListener(new ThumbnailClickListener(this));
        thumbnailGallery
                .setOnItemSelectedListener(new ThumbnailSelectedListener(this));

        // Appends nothing, but notifies the newly attached adapters about the pictures that came
        // from the intent.
        appendPicInfos(null);

        // Selecting item 0 and calling updateSelection highlights the first thumbnail and sets the
        // counter, since both positions start at 0.
        if (picInfos != null && picInfos.size() > 0) {
            thumbnailGallery.setSelection(0, true);
            updateSelection();

        }
        LinearLayout backButton = (LinearLayout) findViewById(R.id.leftLayout);
        backButton.setOnClickListener(new FinishClickListener(this));

        ImageButton navButton = (ImageButton) findViewById(R.id.navButton);
        navButton.setOnClickListener(new ActionClickListener(this));

        // Initial orientation for GalleryTapListener; the strip is shown or hidden the same way
        // onConfigurationChanged does it.
        orientation = this.getResources().getConfiguration().orientation;
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 当前为横屏
            System.out.println("当前屏幕为横屏");
            hideThumbnails();
        } else {

            showThumbnails();
            System.out.println("当前屏幕为竖屏");
        }

    }

    @Override
    protected void onDestroy() {

        // The pager is released and the queue stopped before super.onDestroy runs.
        if (imageViewPager != null) {
            imageViewPager.release();
        }

        if (taskQueue != null) {
            taskQueue.stop();
        }
        super.onDestroy();

    }
}
