/*
 * Shows a bottom-sheet dialog where the user picks a product spec and a quantity, then hands the
 * choice to a listener as a CartCookie. A caller builds it with getInstance and the chained
 * setters (activity, args, type, listener), then calls show, which inflates the sheet, fills it
 * from the args bean and wires every click handler. The type and the runtime class of args choose
 * one of two nearly identical paths: one reads a ProductDetailsBean and its nested goods, the
 * other treats args as a ProductBean. The chosen spec position lives in the shared index field,
 * and the amount is written back into the bean that was passed in.
 */
package com.selroria.auxiliaryapp.ui.product.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selroria.auxiliaryapp.BaseActivity;
import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.ProductBean;
import com.selroria.auxiliaryapp.entry.ProductSpecBean;
import com.selroria.auxiliaryapp.ui.cart.bean.CartCookie;
import com.selroria.auxiliaryapp.ui.product.bean.ProductDetailsBean;
import com.selroria.auxiliaryapp.widget.glide.GlideOptions;
import com.selroria.auxiliaryapp.widget.radio.BrRadioGroup;
import com.selroria.tools.EmptyUtils;

/**
 * The views are only assigned inside initShareDialog, so every view field is null until show has
 * run.
 */
public class ProductSpecDilaog {
    private BottomSheetDialog dialog;
    private ImageView mSpecClose;
    private ImageView mSpecProductCover;
    private TextView mSpecProductName;
    private TextView mSpecProductPrice;
    private TextView mSpecProductSelected;
    private BrRadioGroup mSpecProductTagcontainer;
    private ImageView mAmountMinus;
    private EditText mAmountInput;
    private ImageView mAmountPlus;
    private TextView mSpecShoppingcart;
    /**
     * Chooses the data path in initShareDialog: only TYPE_PRODUCT_DETAILS together with a
     * ProductDetailsBean arg takes the details path, and every other combination falls to the
     * ProductBean path.
     */
    private Type type;

    public enum Type {
        TYPE_PRODUCT_DETAILS, TYPE_SHORTCUT
    }

    /**
     * Holds the bean the sheet is filled from, either a ProductDetailsBean or a ProductBean; the
     * dialog changes its amount in place rather than working on a copy.
     */
    private Object args;

    /**
     * Must be set before show, because it supplies the context for the dialog, the inflater, the
     * resources and Glide, and the error path casts it to BaseActivity to show a toast.
     */
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public ProductSpecDilaog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Receives the built CartCookie; when it is null, tapping the cart button builds the cookie
     * but neither delivers it nor closes the sheet.
     */
    private OnSpecSelectedListener shoppingCartListener;

    public OnSpecSelectedListener getShoppingCartListener() {
        return shoppingCartListener;
    }

    public ProductSpecDilaog setShoppingCartListener(OnSpecSelectedListener shoppingCartListener) {
        this.shoppingCartListener = shoppingCartListener;
        return this;
    }

    public Object getArgs() {
        return args;
    }

    public ProductSpecDilaog setArgs(Object args) {
        this.args = args;
        return this;
    }

    public Type getType() {
        return type;
    }

    public ProductSpecDilaog setType(Type type) {
        this.type = type;
        return this;
    }

    /**
     * Calls getType directly, so setType has to be called before show.
     */
    public boolean isProductDetails() {
        return getType().equals(Type.TYPE_PRODUCT_DETAILS);
    }

    /**
     * Returns a new instance on every call, so no state is carried from one dialog to the next.
     */
    public static ProductSpecDilaog getInstance() {
        return new ProductSpecDilaog();
    }

    /**
     * Each call builds and shows a new BottomSheetDialog with freshly inflated views.
     */
    public void show() {
        initShareDialog();
    }

    /**
     * Position of the checked spec in the spec list. The checked-change listener writes it and the
     * selected label and the cart button read it; on a new instance it starts at 0, matching the
     * first button checked by default.
     */
    private int index = 0;

    @SuppressLint("ResourceType")
    private void initShareDialog() {
        dialog = new BottomSheetDialog(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.sheet_dialog_product_details_spec, null);
        mSpecClose = (ImageView) view.findViewById(R.id.spec_close);
        mSpecProductCover = (ImageView) view.findViewById(R.id.spec_product_cover);
        mSpecProductName = (TextView) view.findViewById(R.id.spec_product_name);
        mSpecProductPrice = (TextView) view.findViewById(R.id.spec_product_price);
        mSpecProductSelected = (TextView) view.findViewById(R.id.spec_product_selected);
        mSpecProductTagcontainer = (BrRadioGroup) view.findViewById(R.id.spec_product_tagcontainer);
        mAmountMinus = (ImageView) view.findViewById(R.id.amount_minus);
        mAmountPlus = (ImageView) view.findViewById(R.id.amount_plus);
        mAmountInput = (EditText) view.findViewById(R.id.amount_input);
        mSpecShoppingcart = (TextView) view.findViewById(R.id.spec_shoppingcart);

        dialog.setContentView(view);
        dialog.show();

        // The sheet container is looked up by the support library id only after the content is set
        // and the dialog shown; any failure is just logged, so the sheet keeps its default
        // background.
        try {
            dialog.getDelegate().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When args is empty nothing is filled in or wired, so the sheet shows the bare layout and
        // even the close icon does nothing.
        if (!EmptyUtils.isEmpty(getArgs())) {
            if (isProductDetails() && getArgs() instanceof ProductDetailsBean) {
                final ProductDetailsBean detailsBean = (ProductDetailsBean) getArgs();
                setCover(detailsBean.getGoods().getOriginal_img());
                mSpecProductName.setText(detailsBean.getGoods().getGoods_name());
                mSpecProductPrice.setText(String.format(getActivity().getString(R.string.order_details_total_price), detailsBean.getGoods().getShop_price()));
                // Builds one radio button per spec entry; the loop runs zero times for an empty
                // list.
                for (int i = 0; i < detailsBean.getSpec_goods_price().size(); i++) {
                    ProductSpecBean bean = detailsBean.getSpec_goods_price().get(i);
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 12, 12);


                    RadioButton rb = new RadioButton(getActivity());
                    // Removing the button drawable hides the radio circle, so the selector
                    // background alone shows the checked state, like a tag. Margins and padding
                    // are in pixels and the text size is in sp.
                    rb.setButtonDrawable(null);
                    rb.setText(bean.getKey_name());
                    rb.setTextColor(getActivity().getResources().getColorStateList(R.color.selecter_spec_radio_text_color));
                    rb.setTextSize(14);
                    rb.setEllipsize(TextUtils.TruncateAt.END);
                    rb.setSingleLine(true);
                    rb.setGravity(Gravity.CENTER);
                    rb.setBackgroundResource(R.drawable.selecter_spec_radio_bg);
                    rb.setPadding(40, 20, 40, 20);
                    // The list position is stored as the tag so the checked-change listener can
                    // turn a view id back into an index into the spec list.
                    rb.setTag(i);
                    mSpecProductTagcontainer.addView(rb, lp);
                }
                // The first spec is checked before the checked-change listener is attached, so
                // this label is set by hand here instead of by that listener.
                if (EmptyUtils.isNotEmpty(detailsBean.getSpec_goods_price())) {
                    ((RadioButton) mSpecProductTagcontainer.getChildAt(0)).setChecked(true);
                    mSpecProductSelected.setText("已选：" + detailsBean.getSpec_goods_price().get(index).getKey_name());
                }
                // Shows the bean's current amount and moves the cursor to the end of the text, a
                // step each amount button repeats after it changes the value.
                mAmountInput.setText(String.valueOf(detailsBean.getGoods().getAmount()));
                mAmountInput.setSelection(mAmountInput.getText().toString().length());
                mAmountMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Minus stops at 1: with an amount of 1 a tap changes nothing, and with 3
                        // it writes 2 into the bean and the field.
                        if (detailsBean.getGoods().getAmount() > 1) {
                            detailsBean.getGoods().setAmount(detailsBean.getGoods().getAmount() - 1);
                            mAmountInput.setText(String.valueOf(detailsBean.getGoods().getAmount()));
                            mAmountInput.setSelection(mAmountInput.getText().toString().length());
                        }
                    }
                });
                mAmountPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The amount grows up to the goods' stock.
                        if (detailsBean.getGoods().getAmount() < detailsBean.getGoods().getSale_num()) {
                            detailsBean.getGoods().setAmount(detailsBean.getGoods().getAmount() + 1);
                            mAmountInput.setText(String.valueOf(detailsBean.getGoods().getAmount()));
                            mAmountInput.setSelection(mAmountInput.getText().toString().length());
                        }
                    }
                });
                mSpecClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Builds the cookie from the goods bean. Any exception along the way, such as a
                // goods id that is not numeric, amount text that does not parse or an empty spec
                // list for get(index), is caught and shown as a toast, and the sheet stays open.
                mSpecShoppingcart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            ProductBean bean = detailsBean.getGoods();
                            // The quantity comes from the edit text, not from the bean, so a value
                            // typed by hand is used as is; empty text counts as 1. The spec key id
                            // is passed as a string taken from the entry at index.
                            CartCookie mCartCookie = new CartCookie(
                                    null,
                                    Integer.valueOf(bean.getGoods_id()),
                                    bean.getGoods_name(),
                                    bean.getGoods_sn(),
                                    EmptyUtils.isEmpty(bean.getGoods_remark()) ? "" : bean.getGoods_remark(),
                                    EmptyUtils.isEmpty(bean.getGoods_content()) ? "" : bean.getGoods_content(),
                                    bean.getOriginal_img(),
                                    bean.getShop_price(),
                                    EmptyUtils.isNotEmpty(mAmountInput.getText().toString()) ? Integer.parseInt(mAmountInput.getText().toString()) : 1,
                                    bean.getCat_id(),
                                    bean.getCat_name(),
                                    false,
                                    String.valueOf(detailsBean.getSpec_goods_price().get(index).getKey_id()),
                                    "",
                                    ""
                            );

                            // The sheet is dismissed only after the listener has received the
                            // cookie.
                            if (getShoppingCartListener() != null) {
                                getShoppingCartListener().onSpecSelected(mCartCookie);
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            ((BaseActivity) getActivity()).shootToast("数据异常，请重试");
                        }
                    }
                });
                // Runs whenever the user checks another spec: it reads the position from the
                // button's tag, updates the selected label and passes the new index to
                // refreshView.
                mSpecProductTagcontainer.setOnCheckedChangeListener(new BrRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(BrRadioGroup group, int checkedId) {
                        index = (int) group.findViewById(checkedId).getTag();
                        mSpecProductSelected.setText("已选：" + detailsBean.getSpec_goods_price().get(index).getKey_name());
                        refreshView(index);
                    }
                });
            } else {
                // This cast assumes args is a ProductBean whenever the details condition above
                // fails, including the case of a ProductDetailsBean arg with TYPE_SHORTCUT.
                final ProductBean productBean = (ProductBean) getArgs();
                setCover(productBean.getOriginal_img());
                mSpecProductName.setText(productBean.getGoods_name());
                mSpecProductPrice.setText(String.format(getActivity().getString(R.string.order_details_total_price), productBean.getShop_price()));
                // Same button building as the details path, but it reads the spec list straight
                // from the ProductBean.
                for (int i = 0; i < productBean.getSpec_goods_price().size(); i++) {
                    ProductSpecBean bean = productBean.getSpec_goods_price().get(i);
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, 12, 12);


                    RadioButton rb = new RadioButton(getActivity());
                    rb.setButtonDrawable(null);
                    rb.setText(bean.getKey_name());
                    rb.setTextColor(getActivity().getResources().getColorStateList(R.color.selecter_spec_radio_text_color));
                    rb.setTextSize(14);
                    rb.setEllipsize(TextUtils.TruncateAt.END);
                    rb.setSingleLine(true);
                    rb.setGravity(Gravity.CENTER);
                    rb.setBackgroundResource(R.drawable.selecter_spec_radio_bg);
                    rb.setPadding(40, 20, 40, 20);
                    rb.setTag(i);
                    mSpecProductTagcontainer.addView(rb, lp);
                }
                if (EmptyUtils.isNotEmpty(productBean.getSpec_goods_price())) {
                    ((RadioButton) mSpecProductTagcontainer.getChildAt(0)).setChecked(true);
                    mSpecProductSelected.setText("已选：" + productBean.getSpec_goods_price().get(index).getKey_name());
                }
                // The amount lives on the ProductBean itself here, and the buttons below change it
                // in place.
                mAmountInput.setText(String.valueOf(productBean.getAmount()));
                mAmountInput.setSelection(mAmountInput.getText().toString().length());
                mAmountMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (productBean.getAmount() > 1) {
                            productBean.setAmount(productBean.getAmount() - 1);
                            mAmountInput.setText(String.valueOf(productBean.getAmount()));
                            mAmountInput.setSelection(mAmountInput.getText().toString().length());
                        }
                    }
                });
                mAmountPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Plus stops when the amount reaches getSale_num: with an amount of 5 and
                        // a sale_num of 5 a tap does nothing, and with 4 it writes 5.
                        if (productBean.getAmount() < productBean.getSale_num()) {
                            productBean.setAmount(productBean.getAmount() + 1);
                            mAmountInput.setText(String.valueOf(productBean.getAmount()));
                            mAmountInput.setSelection(mAmountInput.getText().toString().length());
                        }
                    }
                });
                mSpecClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                mSpecShoppingcart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the cookie exactly as the details path does, with the amount
                        // taken from the edit text and the spec from index; any failure ends in
                        // the same toast.
                        try {
                            ProductBean bean = productBean;
                            CartCookie mCartCookie = new CartCookie(
                                    null,
                                    Integer.valueOf(bean.getGoods_id()),
                                    bean.getGoods_name(),
                                    bean.getGoods_sn(),
                                    EmptyUtils.isEmpty(bean.getGoods_remark()) ? "" : bean.getGoods_remark(),
                                    EmptyUtils.isEmpty(bean.getGoods_content()) ? "" : bean.getGoods_content(),
                                    bean.getOriginal_img(),
                                    bean.getShop_price(),
                                    EmptyUtils.isNotEmpty(mAmountInput.getText().toString()) ? Integer.parseInt(mAmountInput.getText().toString()) : 1,
                                    bean.getCat_id(),
                                    bean.getCat_name(),
                                    false,
                                    String.valueOf(productBean.getSpec_goods_price().get(index).getKey_id()),
                                    "",
                                    ""
                            );

                            if (getShoppingCartListener() != null) {
                                getShoppingCartListener().onSpecSelected(mCartCookie);
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            ((BaseActivity) getActivity()).shootToast("数据异常，请重试");
                        }
                    }
                });
                // Keeps index and the selected label in step with the checked button, just as in
                // the details path.
                mSpecProductTagcontainer.setOnCheckedChangeListener(new BrRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(BrRadioGroup group, int checkedId) {
                        index = (int) group.findViewById(checkedId).getTag();
                        mSpecProductSelected.setText("已选：" + productBean.getSpec_goods_price().get(index).getKey_name());
                        refreshView(index);
                    }
                });
            }
        }
    }

    private void refreshView(int index) {
    }

    /**
     * Loads the cover URL into the cover view with Glide, using the options for the default
     * product type; it needs both the activity and mSpecProductCover, so it can only run after the
     * views are found.
     */
    private void setCover(String coverUrl) {
        Glide.with(getActivity())
                .load(coverUrl)
                .apply(new GlideOptions(GlideOptions.TYPE_PRODUCT_DEFAULT).getGlideOptions())
                .into(mSpecProductCover);
    }

    /**
     * Called once per successful cart tap with the cookie built from the bean, the typed amount
     * and the spec chosen at that moment.
     */
    public interface OnSpecSelectedListener {
        void onSpecSelected(CartCookie cookie);
    }
}
