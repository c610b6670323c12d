/*
 * Order screen built from picked images, a typed message and a receiver address. onCreate builds
 * the titled layout, then bindEvents routes the four views' clicks to onClick, and bindData loads
 * the user and their address (only when logged in) and attaches the image adapter. An adapter data
 * observer switches between the standalone add-image view and the image strip after each adapter
 * change. Gallery results (request 188) and address picks (REQUEST_CODE_ADDRESS) come back through
 * onActivityResult. Submit stores the image paths in mMediaList and calls the presenter, whose
 * reply arrives in setData; the getters below expose token, images, message and address id to the
 * contract. A "user_logined" event reruns bindData.
 */
package com.selroria.auxiliaryapp.ui.snapshot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.walkpast.filbert.RecursInputMethod;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.entry.ReceiverAddressBean;
import com.selroria.auxiliaryapp.entry.UserBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.toolbar.NormalToolBar;
import com.selroria.auxiliaryapp.ui.address.AddressManagerActivity;
import com.selroria.auxiliaryapp.ui.home.listener.OnRecyclerItemClickListener;
import com.selroria.auxiliaryapp.ui.sign.LoginActivity;
import com.selroria.auxiliaryapp.ui.sign.ResetActivity;
import com.selroria.auxiliaryapp.ui.snapshot.adapter.SnapshotAdapter;
import com.selroria.auxiliaryapp.ui.snapshot.bean.ReceiverAddressResp;
import com.selroria.auxiliaryapp.ui.snapshot.contact.SnapshotOrdersContact;
import com.selroria.auxiliaryapp.ui.snapshot.holder.SnapshotOrdersViewHolder;
import com.selroria.auxiliaryapp.ui.snapshot.presenter.SnapshotOrdersPresenter;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.EmptyUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator;

public class SnapshotOrdersActivity extends CaptionActivity<SnapshotOrdersContact.presenter> implements SnapshotOrdersContact.view, OnRecyclerItemClickListener {
    /**
     * Request code for the address manager, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_ADDRESS = 301;
    public static final int REQUEST_CODE_CHOOSE = 120;

    private SnapshotOrdersViewHolder mViewHolder;
    private SnapshotAdapter mSnapshotAdapter;
    /**
     * Set only by bindData when logged in, so getToken returns null until a user is loaded.
     */
    private UserBean mUserBean;
    /**
     * Last list returned by the picker, handed whole to the adapter.
     */
    private List<LocalMedia> mSelectList;

    /**
     * Filled only when submit is pressed; getImages returns null before that.
     */
    private List<String> mMediaList;

    /**
     * Chosen receiver address, or null; getAddrId turns null into "".
     */
    private ReceiverAddressBean mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds status bar, title bar and content layout, with a toolbar whose back icon finishes
        // the screen.
        getConfig()
                .setStatusbarBgc(R.color.Theme)
                .setTitlebarBgc(R.color.White)
                .setTitlebarHeight(R.dimen.dp42)
                .setContentLayout(R.layout.activity_snapshot_orders)
                .setToolbar(new NormalToolBar(this)
                        .setLeftIcon(R.drawable.ic_back)
                        .setTitle(getString(R.string.snapshot_orders_title))
                        .setTextColor(R.color.TextDarkBlack)
                        .setLeftClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .createView())
                .build();
        // Created before bindEvents and bindData, which both reach every view through this holder.
        mViewHolder = new SnapshotOrdersViewHolder(getContentView(this));
        //input_method
        new RecursInputMethod(this).setRootView(mViewHolder.getSnapshotRoot());
        bindEvents();
        bindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is registered once in bindData, which may run again after a login event,
        // so it is unregistered here when the adapter exists.
        if (mSnapshotAdapter != null && mAdapterDataObserver != null) {
            mSnapshotAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
        }
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // All four views share this activity as listener; onClick tells them apart by view id.
        mViewHolder.getSnapshotAddAddress().setOnClickListener(this);
        mViewHolder.getSnapshotShowAddress().setOnClickListener(this);
        mViewHolder.getSnapshotAddImage().setOnClickListener(this);
        mViewHolder.getSnapshotSubmit().setOnClickListener(this);
    }

    @Override
    public void bindData() {
        super.bindData();
        // Starts on the add-address prompt; refreshAddress swaps in the address card once an
        // address arrives.
        mViewHolder.getSnapshotAddAddress().setVisibility(View.VISIBLE);
        mViewHolder.getSnapshotShowAddress().setVisibility(View.GONE);
        if (isLogined()) {
            mUserBean = ApplBase.getAppl().getUserInfo();
            // The presenter's answer comes back through setReceiverAddress.
            presenter.getReceiverAddress();
        }

        // A horizontal strip that never scrolls vertically.
        LinearLayoutManager mLinearMmanager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mViewHolder.getSnapshotRecycler().setLayoutManager(mLinearMmanager);
        mViewHolder.getSnapshotRecycler().setItemAnimator(new FadeInLeftAnimator());
        // A run after a login keeps the adapter, and so the images already picked.
        if (mSnapshotAdapter == null) {
            mSnapshotAdapter = new SnapshotAdapter(this, this);
            mSnapshotAdapter.registerAdapterDataObserver(mAdapterDataObserver);
        }
        mViewHolder.getSnapshotRecycler().setAdapter(mSnapshotAdapter);
    }

    /**
     * Runs on every notifyDataSetChanged from the adapter. A non-empty list shows the strip and
     * hides the add-image view. An empty list shows the add-image view instead. Example: [image,
     * "default_add"] minus the image leaves only the marker, which remove() clears, so the list is
     * empty and the add-image view returns.
     */
    RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (!EmptyUtils.isEmpty(mSnapshotAdapter.getItem())) {
                mViewHolder.getSnapshotAddImage().setVisibility(View.GONE);
                mViewHolder.getSnapshotRecycler().setVisibility(View.VISIBLE);
            } else {
                mViewHolder.getSnapshotAddImage().setVisibility(View.VISIBLE);
                mViewHolder.getSnapshotRecycler().setVisibility(View.GONE);
            }
        }
    };


    /**
     * Null shows the prompt again. Otherwise the name and phone go on one line, four spaces apart,
     * with the address below.
     */
    private void refreshAddress(ReceiverAddressBean bean) {
        mAddress = bean;
        if (bean == null) {
            mViewHolder.getSnapshotAddAddress().setVisibility(View.VISIBLE);
            mViewHolder.getSnapshotShowAddress().setVisibility(View.GONE);
        } else {
            mViewHolder.getSnapshotUser().setText(bean.getName() + "    " + bean.getTel());
            mViewHolder.getSnapshotAddress().setText(bean.getAddr());
            mViewHolder.getSnapshotAddAddress().setVisibility(View.GONE);
            mViewHolder.getSnapshotShowAddress().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Folder for compressed images under external storage. mkdirs returns false when the folder
     * already exists, so the path is returned either way, with a trailing slash.
     */
    public String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/xkern/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Opens the gallery for one to three images with crop and compression into getPath(). The
     * adapter's current images are passed in as preselected, so the result is the whole new
     * selection rather than an addition. The result returns to onActivityResult with request code
     * 188.
     */
    public void addImage() {
        PictureSelector.create(SnapshotOrdersActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(3)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .imageFormat(".JPEG")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/xkern")// 自定义相机保存文件路径
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .compressSavePath(getPath())//压缩图片保存地址
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)
                .showCropFrame(false)// 是否显示裁剪边框
                .showCropGrid(false)// 是否显示裁剪矩阵网格
                .openClickSound(true)
                .selectionMedia(mSnapshotAdapter.getLocalMedias())// 传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)// 是否可拖动裁剪框
                .forResult(188);  //结果回调onActivityResult code
    }


    @Override
    public SuperBasePresenter initPresenter() {
        return new SnapshotOrdersPresenter(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // SnapshotAdapter中回调
        addImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, so the images and address already picked stay.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The picker returns the full selection, since the old one was preselected, so
                    // it replaces the adapter's list.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mSnapshotAdapter.updata(mSelectList);
                    break;
                case REQUEST_CODE_ADDRESS:
                    // A null address here puts the add-address prompt back through refreshAddress.
                    ReceiverAddressBean bean = data.getParcelableExtra("key_selected_default_address");
                    refreshAddress(bean);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a long press has edit mode on, back only toggles it off; a second back leaves the
        // screen.
        if (mSnapshotAdapter.isEnableEdit()) {
            mSnapshotAdapter.refreshItem();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Without a login this opens the login screen without awaiting a result; the later
            // "user_logined" event reloads data. With a login it opens the address manager for a
            // result.
            case R.id.snapshot_add_address:
                if (!isLogined()) {
                    mIntent = new Intent(this, LoginActivity.class);
                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(this, AddressManagerActivity.class);
                    startActivityForResult(mIntent, REQUEST_CODE_ADDRESS);
                }
                break;
            case R.id.snapshot_add_image:
                addImage();
                break;
            // Same routing as the add-address prompt, so a shown address can be changed.
            case R.id.snapshot_show_address:
                if (!isLogined()) {
                    mIntent = new Intent(this, LoginActivity.class);
                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(this, AddressManagerActivity.class);
                    startActivityForResult(mIntent, REQUEST_CODE_ADDRESS);
                }
                break;
            case R.id.snapshot_submit:
                // Submitting requires a login and then a bound account; an unbound user is sent to
                // the reset screen to bind a number.
                if (!isLogined()) {
                    mIntent = new Intent(this, LoginActivity.class);
                    startActivity(mIntent);
                } else if (!ApplBase.getAppl().getUserInfo().getIsBind()) {
                    mIntent = new Intent(this, ResetActivity.class);
                    mIntent.putExtra("aim_key", ResetActivity.AIM_BIND_NUM);
                    startActivity(mIntent);
                } else {
                    // Takes the original path of each picked image, in strip order, at the moment
                    // of submitting.
                    mMediaList = mSnapshotAdapter.getLocalMediasString();
                    // The outcome arrives in setData.
                    presenter.getData(this);
                }
                break;
        }
    }

    @Override
    public void onEventBus(MessageEvent messageEvent) {
        super.onEventBus(messageEvent);
        switch (messageEvent.getTag()) {
            case "user_logined":
                // After a login elsewhere, the data is reloaded so the token and the address are
                // fetched; the picked images stay.
                bindData();
                break;
        }
    }

    @Override
    public String getToken() {
        return mUserBean == null ? null : mUserBean.getToken();
    }

    @Override
    public List<String> getImages() {
        return mMediaList;
    }

    @Override
    public String getMessage() {
        return mViewHolder.getSnapshotMessage().getText().toString().trim();
    }

    @Override
    public String getAddrId() {
        // Address id as text, or "" when no address is chosen.
        return mAddress == null ? "" : String.valueOf(mAddress.getAid());
    }

    @Override
    public void setReceiverAddress(CommonResponse data) {
        switch (data.getStatus()) {
            case "success":
                Gson gson = new Gson();
                ReceiverAddressResp bean = gson.fromJson(data.getBody().toString(), ReceiverAddressResp.class);
                refreshAddress(bean.getAddr());
                break;
            default:
                setError("api_message", data.getMsg());
                break;
        }
    }

    @Override
    public void setData(CommonResponse data) {
        switch (data.getStatus()) {
            case "success":
                // A successful order toasts and closes the screen.
                shootToast("下单成功过");
                finish();
                break;
            default:
                setError("api_message", data.getMsg());
                break;
        }
    }

    /**
     * API messages are toasted, throwables are only logged, and other tags are ignored.
     */
    @Override
    public void setError(String tag, String error) {
        switch (tag) {
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                Logger.e("throwable" + "：" + error);
                break;
        }
    }
}
