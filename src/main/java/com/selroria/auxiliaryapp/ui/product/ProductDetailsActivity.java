/*
 * Shows one product's details and lets the user add it to the cart, collect it, buy it at once,
 * share it, read the policy or call service. onCreate builds the layout and then calls bindData,
 * which sets up the banner pager and two lists and asks the presenter for details using the id
 * from the KEY_GID extra; bindEvents then wires the clicks. The response arrives in setDetails,
 * which parses it into mDetailsBean, and refreshView fills the views from it. Cart and collect
 * writes go to lazily created local database helpers, and each write posts an EventBus
 * MessageEvent.
 */
package com.selroria.auxiliaryapp.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.selroria.auxiliaryapp.CaptionActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.appl.ApplBase;
import com.selroria.auxiliaryapp.data.CommonResponse;
import com.selroria.auxiliaryapp.db.helper.DBCartItemHelper;
import com.selroria.auxiliaryapp.db.helper.DBCollectHelper;
import com.selroria.auxiliaryapp.entry.CollectCookie;
import com.selroria.auxiliaryapp.entry.OrderFormBean;
import com.selroria.auxiliaryapp.entry.OrderFormListBean;
import com.selroria.auxiliaryapp.eventbus.MessageEvent;
import com.selroria.auxiliaryapp.share.ShareUtils;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;
import com.selroria.auxiliaryapp.ui.orderconfirm.OrderConfirmActivity;
import com.selroria.auxiliaryapp.ui.product.adapter.CommentAdapter;
import com.selroria.auxiliaryapp.ui.product.adapter.DetailsInfoAdapter;
import com.selroria.auxiliaryapp.ui.product.adapter.ProductBannerAdapter;
import com.selroria.auxiliaryapp.ui.product.bean.ProductDetailsBean;
import com.selroria.auxiliaryapp.ui.product.contact.ProductDetailsContact;
import com.selroria.auxiliaryapp.ui.product.dialog.PolicySheetDilaog;
import com.selroria.auxiliaryapp.ui.product.dialog.ProductArgsDilaog;
import com.selroria.auxiliaryapp.ui.product.dialog.ProductSpecDilaog;
import com.selroria.auxiliaryapp.ui.product.holder.ProductDetailsViewHolder;
import com.selroria.auxiliaryapp.ui.product.presenter.ProductDetailsPresenter;
import com.selroria.auxiliaryapp.ui.sign.LoginActivity;
import com.selroria.auxiliaryapp.ui.sign.ResetActivity;
import com.selroria.auxiliaryapp.widget.recycler.DividerItemDecoration;
import com.selroria.libs.mvp.SuperBasePresenter;
import com.selroria.tools.ActivityUtils;
import com.selroria.tools.EmptyUtils;
import com.selroria.tools.statusbar.StatusBarUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详细
 */
public class ProductDetailsActivity extends CaptionActivity<ProductDetailsContact.presenter> implements ProductDetailsContact.view {

    /**
     * Intent extra key under which the caller passes the goods id; getId reads it back for the
     * presenter.
     */
    public static final String KEY_GID="key_gid";
    private ProductDetailsViewHolder mViewHolder;
    private ProductBannerAdapter mBannerAdapter;
    private DetailsInfoAdapter mDetailsInfoAdapter;
    private CommentAdapter mCommentAdapter;
    /**
     * Both database helpers start null and are created on first use by any click or refresh that
     * needs them, so each use site checks for null first.
     */
    private DBCartItemHelper mDBCartItemHelper;
    private DBCollectHelper mDBCollectHelper;
    /**
     * Stays null until a details response with status "success" is parsed. The click guard in
     * onClick depends on it, and the pager listener reads it only once banner pages exist, which
     * happens after refreshView sets it.
     */
    private ProductDetailsBean mDetailsBean;
    /**
     * The one-based page number shown in the "n/total" indicator. It starts at 1 for the first
     * banner image.
     */
    private int indicator=1;
    /**
     * Quantity for every cart insert and buy now from this screen; nothing here changes it from 1.
     */
    private int quantity=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout has to be built before getContentView can hand its root to the view
        // holder on the next lines.
        getConfig().setStatusbarBgc(R.color.Transparent)
                .setContentLayout(R.layout.activity_product_details)
                .build();
        StatusBarUtil.transparencyBar(this);
        mViewHolder=new ProductDetailsViewHolder(getContentView(this));
        // bindData runs before bindEvents, so the details request is already sent when listeners
        // are attached. onClick ignores data-dependent taps until the response lands.
        bindData();
        bindEvents();
    }


    @Override
    public void bindEvents() {
        super.bindEvents();
        mViewHolder.getDetailsBack().setOnClickListener(this);
        mViewHolder.getDetailsShape().setOnClickListener(this);
        mViewHolder.getDetailsBuy().setOnClickListener(this);
        mViewHolder.getDetailsSpecLayout().setOnClickListener(this);
        mViewHolder.getDetailsArgsLayout().setOnClickListener(this);
        mViewHolder.getDetailsCommentMore().setOnClickListener(this);
        mViewHolder.getDetailsService().setOnClickListener(this);
        mViewHolder.getDetailsCollection().setOnClickListener(this);
        mViewHolder.getDetailsShopcart().setOnClickListener(this);
        mViewHolder.getDetailsPolicy().setOnClickListener(this);
        // Keeps the indicator text in step with the banner pager as the user swipes.
        mViewHolder.getDetailsViewpager().addOnPageChangeListener(mBannerPagerChanged);
    }

    ViewPager.OnPageChangeListener mBannerPagerChanged=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Turns the zero-based page into a one-based count. For example, position 2 with 5
            // images shows 3/5.
            indicator=position+1;
            mViewHolder.getDetailsIndicator().setText(indicator+"/"+mDetailsBean.getGoods_images_list().size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Back, service and policy work at once; the other buttons wait for the loaded details.
        if (mDetailsBean == null && view.getId() != R.id.details_back && view.getId() != R.id.details_service && view.getId() != R.id.details_policy) {
            return;
        }
        switch (view.getId()){
            case R.id.details_back:
                finish();
                break;
            case R.id.details_service:
                String[] tel = new String[]{"10000000001", "10000000002", "10000000003"};
                // Picks one of the three numbers at random. Math.random() lies in [0,1), so
                // multiplying by 3 and truncating gives index 0, 1 or 2, never 3.
                ActivityUtils.telephone(this,tel[(int)(Math.random()*3)]);
                break;
            case R.id.details_spec_layout:
                // The spec dialog builds the CartCookie itself in product-details mode. This
                // listener only stores the cookie, announces the cart change and shows a toast.
                ProductSpecDilaog.getInstance()
                        .setActivity(this)
                        .setArgs(mDetailsBean)
                        .setType(ProductSpecDilaog.Type.TYPE_PRODUCT_DETAILS)
                        .setShoppingCartListener(new ProductSpecDilaog.OnSpecSelectedListener() {
                            @Override
                            public void onSpecSelected(CartCookie cookie) {
                                if (mDBCartItemHelper==null){
                                    mDBCartItemHelper=new DBCartItemHelper();
                                }
                                mDBCartItemHelper.insert(cookie);
                                EventBus.getDefault().post(new MessageEvent("shopcart_product",null));
                                shootToast("加入购物车成功");
                            }
                        }).show();
                break;
            case R.id.details_args_layout:
                // The args dialog opens only when the goods has attribute entries; with none, the
                // tap does nothing.
                if (!EmptyUtils.isEmpty(mDetailsBean.getGoods_attr_list())){
                    ProductArgsDilaog.getInstance()
                            .setActivity(this)
                            .setArgs(mDetailsBean.getGoods_attr_list())
                            .setShoppingCartListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mDBCartItemHelper==null){
                                        mDBCartItemHelper=new DBCartItemHelper();
                                    }
                                    // Builds the cart row from the loaded goods. goods_id is held
                                    // as a string and parsed to an int here. A null or empty
                                    // remark or content becomes an empty string, quantity is the
                                    // fixed 1, the flag is false, spec_type is stored as text and
                                    // the last two fields are empty.
                                    mDBCartItemHelper.insert(new CartCookie(null, Integer.valueOf(mDetailsBean.getGoods().getGoods_id()), mDetailsBean.getGoods().getGoods_name(),
                                            mDetailsBean.getGoods().getGoods_sn(),(EmptyUtils.isEmpty(mDetailsBean.getGoods().getGoods_remark())?"":mDetailsBean.getGoods().getGoods_remark())+"",
                                            (EmptyUtils.isEmpty(mDetailsBean.getGoods().getGoods_content())?"":mDetailsBean.getGoods().getGoods_content()), mDetailsBean.getGoods().getOriginal_img(),mDetailsBean.getGoods().getShop_price(),
                                            quantity, mDetailsBean.getGoods().getCat_id(), mDetailsBean.getGoods().getCat_name(), false,
                                            mDetailsBean.getGoods().getSpec_type()+"","",""));
                                    EventBus.getDefault().post(new MessageEvent("shopcart_product",null));
                                    shootToast("加入购物车成功");
                                }
                            }).show();
                }
                break;
            case R.id.details_buy:
                // Checks out this one goods in the same order as the shortcut tab: signed in,
                // then account bound.
                if (isLogined()) {
                    // Reached only after isLogined() passes. An account that is not bound is sent
                    // to ResetActivity in bind-number mode instead of checkout.
                    if (ApplBase.getAppl().getUserInfo().getIsBind()) {
                        List<OrderFormBean> goods = new ArrayList<>();
                        // The order has exactly one line: the goods id, the quantity as text
                        // ("1"), and the spec type as text.
                        goods.add(new OrderFormBean(mDetailsBean.getGoods().getGoods_id(), String.valueOf(quantity), String.valueOf(mDetailsBean.getGoods().getSpec_type())));
                        mIntent = new Intent(this, OrderConfirmActivity.class);
                        // The single-line list is passed to the confirmation screen under the
                        // key_goods extra.
                        mIntent.putExtra("key_goods", new OrderFormListBean(goods));
                        startActivity(mIntent);
                    } else {
                        mIntent = new Intent(this, ResetActivity.class);
                        mIntent.putExtra("aim_key", ResetActivity.AIM_BIND_NUM);
                        startActivity(mIntent);
                    }
                } else {
                    // A user who is not signed in goes to LoginActivity. Nothing brings them back
                    // to checkout from this handler.
                    mIntent = new Intent(this, LoginActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.details_shape:
                // The title, message and link are fixed for every product; only the cover image
                // comes from the loaded goods.
                ShareUtils.getInstance()
                        .setActivity(this)
                        .setTitle(getString(R.string.share_product_title))
                        .setDescription(getString(R.string.share_product_message))
                        .setActionUrl("http://www.mall.example/")
                        .setCoverUrl(mDetailsBean.getGoods().getOriginal_img())
                        .send();
                break;
            case R.id.details_collection:
                if (mDBCollectHelper==null){
                    mDBCollectHelper=new DBCollectHelper();
                }
                // Whether the product is collected comes from the database; removing it is left to
                // the collect screen. The extras keep the spec and category for its cart button.
                if (mDBCollectHelper.find(mDetailsBean.getGoods().getGoods_id()) == null){
                    mDBCollectHelper.insert(new CollectCookie(null, mDetailsBean.getGoods().getGoods_id(), mDetailsBean.getGoods().getGoods_name(), (EmptyUtils.isEmpty(mDetailsBean.getGoods().getGoods_remark())?"":mDetailsBean.getGoods().getGoods_remark())+"", mDetailsBean.getGoods().getShop_price(), mDetailsBean.getGoods().getOriginal_img(),
                            mDetailsBean.getGoods().getSpec_type()+"", mDetailsBean.getGoods().getCat_id()+"", mDetailsBean.getGoods().getCat_name()));
                    EventBus.getDefault().post(new MessageEvent("collect_product",null));
                    shootToast("收藏成功");
                    // Switches the label right away, so it matches what refreshView would read
                    // from the database after this insert.
                    mViewHolder.getDetailsCollection().setText("已收藏");
                }else {
                    // Tapping again on a product that is already collected only shows a toast and
                    // writes nothing.
                    shootToast("你已经收藏过该商品");
                }
                break;
            case R.id.details_shopcart:
                if (mDBCartItemHelper==null){
                    mDBCartItemHelper=new DBCartItemHelper();
                }
                // Builds the same row as the args dialog's cart button. Each tap calls insert
                // again with quantity 1 and posts the same cart event.
                mDBCartItemHelper.insert(new CartCookie(null, Integer.valueOf(mDetailsBean.getGoods().getGoods_id()), mDetailsBean.getGoods().getGoods_name(),
                        mDetailsBean.getGoods().getGoods_sn(),(EmptyUtils.isEmpty(mDetailsBean.getGoods().getGoods_remark())?"":mDetailsBean.getGoods().getGoods_remark())+"",
                        (EmptyUtils.isEmpty(mDetailsBean.getGoods().getGoods_content())?"":mDetailsBean.getGoods().getGoods_content()), mDetailsBean.getGoods().getOriginal_img(),mDetailsBean.getGoods().getShop_price(),
                        quantity, mDetailsBean.getGoods().getCat_id(), mDetailsBean.getGoods().getCat_name(), false,
                        mDetailsBean.getGoods().getSpec_type()+"","",""));
                EventBus.getDefault().post(new MessageEvent("shopcart_product",null));
                shootToast("加入购物车成功");
                break;
            case R.id.details_policy:
                PolicySheetDilaog.getInstance(this).show();
                break;
        }
    }

    @Override
    public void bindData() {
        super.bindData();
        // The pager adapter starts empty; refreshView supplies the images once details arrive.
        mBannerAdapter=new ProductBannerAdapter(this);
        mViewHolder.getDetailsViewpager().setAdapter(mBannerAdapter);

        //评论Layout
        LinearLayoutManager commentManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mViewHolder.getDetailsCommentRecycler().setLayoutManager(commentManager);
        // Each row is separated by the shared item_divider drawable.
        mViewHolder.getDetailsCommentRecycler().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.item_divider)));
        mViewHolder.getDetailsCommentRecycler().setItemAnimator(new DefaultItemAnimator());
        // Both list adapters start with null data, and refreshView updates them later.
        mCommentAdapter=new CommentAdapter(this,null);
        mViewHolder.getDetailsCommentRecycler().setAdapter(mCommentAdapter);
        //详细Layout
        LinearLayoutManager infoManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mViewHolder.getDetailsInfoRecycler().setLayoutManager(infoManager);
        mViewHolder.getDetailsInfoRecycler().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.item_divider)));
        mViewHolder.getDetailsInfoRecycler().setItemAnimator(new DefaultItemAnimator());
        mDetailsInfoAdapter=new DetailsInfoAdapter(this,null);
        mViewHolder.getDetailsInfoRecycler().setAdapter(mDetailsInfoAdapter);

        // The request is sent last, after every adapter exists, so whatever the response fills is
        // ready to receive it.
        presenter.getDetails();
    }

    @Override
    public SuperBasePresenter initPresenter() {
        return new ProductDetailsPresenter(this);
    }

    @Override
    public String getId() {
        // Returns null when the caller gave no KEY_GID extra; the value goes to the presenter as
        // it is.
        return getIntent().getStringExtra(ProductDetailsActivity.KEY_GID);
    }

    @Override
    public void setDetails(CommonResponse commonResponse) {
        // Only the status "success" is parsed. Any other status shows the server's message as a
        // toast through setError with the api_message tag.
        switch (commonResponse.getStatus()){
            case "success":
                Gson gson=new Gson();
                // The body is turned back into text with toString and then parsed by Gson into
                // ProductDetailsBean.
                mDetailsBean=gson.fromJson(commonResponse.getBody().toString(), ProductDetailsBean.class);
                refreshView(mDetailsBean);
                break;
            default:
                setError("api_message",commonResponse.getMsg());
                break;

        }
    }

    private void refreshView(ProductDetailsBean bean){
        mDetailsBean=bean;
        mBannerAdapter.update(mDetailsBean.getGoods_images_list());
        // indicator keeps its last value, so it reads 1 on the first load. A later refresh after
        // swiping shows the current page, e.g. 3/5.
        mViewHolder.getDetailsIndicator().setText(indicator+"/"+mDetailsBean.getGoods_images_list().size());
        mViewHolder.getDetailsTitle().setText(mDetailsBean.getGoods().getGoods_name());
        // The price is shown with the currency prefix from R.string.cny placed before shop_price.
        mViewHolder.getDetailsPrice().setText(getString(R.string.cny)+mDetailsBean.getGoods().getShop_price());
        if (mDBCollectHelper==null){
            mDBCollectHelper=new DBCollectHelper();
        }
        // The label follows the database: a stored row for this goods id shows the collected text,
        // and no row shows the collect text. This is the same lookup the collection click uses.
        mViewHolder.getDetailsCollection().setText(mDBCollectHelper.find(mDetailsBean.getGoods().getGoods_id())==null?"收藏":"已收藏");
        // The comment adapter is always given null here. The info list is filled from the same
        // image list as the banner.
        mCommentAdapter.updata(null);
        mDetailsInfoAdapter.updata(mDetailsBean.getGoods_images_list());

    }

    @Override
    public void setError(String tag, String error) {
        // Only two tags are handled: api_message shows the text as a toast and throwable only logs
        // it. Any other tag is ignored.
        switch (tag){
            case "api_message":
                shootToast(error);
                break;
            case "throwable":
                Logger.e("throwable："+error);
                break;
        }
    }
}
