/*
 * Stand-in for the city picker (com.lljjcoder), which is not served: a dialog at the bottom of the
 * screen with three wheels, province, city and district, read from region.json beside this file.
 * Turning a wheel refills the ones to its right from their first item. 确定 reports the three
 * items shown (the district is null for a city without districts); 取消, back or a touch outside
 * reports a cancel.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    private Context context;
    /**
     * This stub's CityConfig holds only the confirm button colour, so that colour is the one
     * setting this picker reads; the library's CityConfig also carries options such as the title
     * and default province, which have no counterpart here.
     */
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private List<ProvinceBean> provinces;

    private int provinceIndex, cityIndex, districtIndex;
    private LoopView provinceWheel, cityWheel, districtWheel;

    /**
     * Keeps the context the dialog is shown in and reads the region data.
     */
    public void init(Context context) {
        this.context = context;
        // The wheels are filled from region.json found beside this class on the classpath, not
        // from the library's own bundled region data.
        provinces = loadRegions();
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null || provinces.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#FFF5F7FA"));
        TextView cancel = button("取消", Color.parseColor("#FF333333"));
        TextView title = button("选择地区", Color.parseColor("#FF111111"));
        TextView confirm = button("确定", Color.parseColor(config.getConfirmTextColorStr()));
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(46)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(46), 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(46)));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = wheel(wheels);
        cityWheel = wheel(wheels);
        districtWheel = wheel(wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));

        provinceIndex = 0;
        provinceWheel.setItems(names(provinces));
        fillCities();
        provinceWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index != provinceIndex) {
                    provinceIndex = index;
                    fillCities();
                }
            }
        });
        cityWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index != cityIndex) {
                    cityIndex = index;
                    fillDistricts();
                }
            }
        });
        districtWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                districtIndex = index;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceBean province = provinces.get(provinceIndex);
                CityBean city = province.getCityList().isEmpty() ? null : province.getCityList().get(cityIndex);
                DistrictBean district = city == null || city.getCityList().isEmpty() ? null : city.getCityList().get(districtIndex);
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(province, city, district);
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void fillCities() {
        cityIndex = 0;
        cityWheel.setItems(names(provinces.get(provinceIndex).getCityList()));
        fillDistricts();
    }

    private void fillDistricts() {
        districtIndex = 0;
        List<CityBean> cities = provinces.get(provinceIndex).getCityList();
        districtWheel.setItems(cities.isEmpty() ? new ArrayList<String>() : names(cities.get(cityIndex).getCityList()));
    }

    private List<String> names(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object bean : beans) {
            if (bean instanceof ProvinceBean) {
                names.add(((ProvinceBean) bean).getName());
            } else if (bean instanceof CityBean) {
                names.add(((CityBean) bean).getName());
            } else {
                names.add(((DistrictBean) bean).getName());
            }
        }
        return names;
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private LoopView wheel(LinearLayout parent) {
        LoopView wheel = new LoopView(context);
        wheel.setNotLoop();
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Reads region.json: provinces, each with cities, each with district names.
     */
    private static List<ProvinceBean> loadRegions() {
        List<ProvinceBean> provinces = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(readResource("region.json"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject province = array.getJSONObject(i);
                JSONArray cityArray = province.getJSONArray("cities");
                List<CityBean> cities = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    JSONArray districtArray = city.getJSONArray("districts");
                    List<DistrictBean> districts = new ArrayList<>();
                    for (int k = 0; k < districtArray.length(); k++) {
                        districts.add(new DistrictBean(districtArray.getString(k)));
                    }
                    cities.add(new CityBean(city.getString("name"), districts));
                }
                provinces.add(new ProvinceBean(province.getString("name"), cities));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("region data unreadable", e);
        }
        return provinces;
    }

    private static String readResource(String name) throws IOException {
        InputStream in = CityPickerView.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException(name + " not found");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
