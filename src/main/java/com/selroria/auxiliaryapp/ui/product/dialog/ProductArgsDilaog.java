/*
 * Shows product parameters in a bottom sheet. It is configured by chaining getInstance with
 * setActivity, setArgs and setShoppingCartListener before show. Each show inflates the sheet and
 * fills the brand, packaging, specification, mold and texture rows by matching attribute names. It
 * also wires the close icon to dismiss the sheet and the cart button to forward its click to the
 * listener.
 */
package com.selroria.auxiliaryapp.ui.product.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.entry.ProductAttrBean;
import com.selroria.tools.EmptyUtils;

import java.util.List;

/**
 * 描述：商品参数底部弹窗
 */
public class ProductArgsDilaog {

    private Activity activity;

    private BottomSheetDialog dialog;

    private List<ProductAttrBean> args;

    private ImageView mArgsClose;

    private TextView mArgsBrand,mArgsPackaging,mArgsSpecification,mArgsMold,mArgsTexture;

    private TextView mArgsShoppingcart;

    /**
     * Receives the cart button's View when clicked; it may stay null.
     */
    private View.OnClickListener shoppingCartListener;

    public Activity getActivity() {
        return activity;
    }

    public ProductArgsDilaog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public View.OnClickListener getShoppingCartListener() {
        return shoppingCartListener;
    }

    /**
     * Each setter returns this so configuration chains after getInstance.
     */
    public ProductArgsDilaog setShoppingCartListener(View.OnClickListener shoppingCartListener) {
        this.shoppingCartListener = shoppingCartListener;
        return this;
    }

    public List<ProductAttrBean> getArgs() {
        return args;
    }

    public ProductArgsDilaog setArgs(List<ProductAttrBean> args) {
        this.args = args;
        return this;
    }

    /**
     * Returns a sheet with no activity; setActivity must be called before show, because
     * initShareDialog dereferences getActivity() to build the dialog and inflate the layout.
     */
    public static ProductArgsDilaog getInstance() {
        return new ProductArgsDilaog();
    }

    public void show() {
        initShareDialog();
    }

    /**
     * 初始化并显示弹窗
     */
    private void initShareDialog() {
        // A fresh dialog and view are built on every show, so setter calls made after show only
        // take effect on the next show.
        dialog = new BottomSheetDialog(getActivity());
        @SuppressLint("InflateParams")
        View view = getActivity().getLayoutInflater().inflate(R.layout.sheet_dialog_product_details_agrs, null);

        mArgsClose = (ImageView) view.findViewById(R.id.args_close);
        mArgsBrand = (TextView) view.findViewById(R.id.args_brand);
        mArgsPackaging = (TextView) view.findViewById(R.id.args_packaging);
        mArgsSpecification = (TextView) view.findViewById(R.id.args_specification);
        mArgsMold = (TextView) view.findViewById(R.id.args_mold);
        mArgsTexture = (TextView) view.findViewById(R.id.args_texture);
        mArgsShoppingcart = (TextView) view.findViewById(R.id.args_shoppingcart);

        dialog.setContentView(view);
        dialog.show();
        mArgsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mArgsShoppingcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet closes only after a listener has handled the click; with no listener
                // set the press is ignored and the sheet stays open.
                if (getShoppingCartListener() != null){
                    getShoppingCartListener().onClick(view);
                    dialog.dismiss();
                }
            }
        });

        // Each row shows the value of the attribute named as its label; a row with no such
        // attribute, or null or empty args, keeps its layout default.
        if (EmptyUtils.isNotEmpty(getArgs())){
            for (ProductAttrBean bean : getArgs()) {
                // A String switch throws NullPointerException if getAttr_name() returns null;
                // names matching no case are skipped. A repeated name overwrites its row, so two
                // brand beans with values A then B leave B shown.
                switch (bean.getAttr_name()) {
                    case "品牌":
                        mArgsBrand.setText(bean.getAttr_value());
                        break;
                    case "包装":
                        mArgsPackaging.setText(bean.getAttr_value());
                        break;
                    case "规格":
                        mArgsSpecification.setText(bean.getAttr_value());
                        break;
                    case "型号":
                        mArgsMold.setText(bean.getAttr_value());
                        break;
                    case "材质":
                        mArgsTexture.setText(bean.getAttr_value());
                        break;
                }
            }
        }
    }
}
