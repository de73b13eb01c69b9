package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for CityPicker (com.lljjcoder citypickerview), which no registry serves: a dialog at
 * the bottom of the screen with three wheels, province, city and district, set up through its
 * Builder. Confirm hands the chosen province, city, district and the district's postcode to the
 * listener; cancel just closes. Its data is the small table below (fourteen provinces, a few
 * cities and districts each), not the whole country.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        /** province, city, district, postcode. */
        void onSelected(String... citySelected);
    }

    /** province|city|district|postcode */
    private static final String[] AREAS = {
            "北京市|北京市|东城区|100010", "北京市|北京市|西城区|100032",
            "北京市|北京市|朝阳区|100020", "北京市|北京市|海淀区|100080",
            "天津市|天津市|和平区|300041", "天津市|天津市|南开区|300100",
            "上海市|上海市|黄浦区|200001", "上海市|上海市|徐汇区|200030",
            "上海市|上海市|浦东新区|200120",
            "重庆市|重庆市|渝中区|400010", "重庆市|重庆市|江北区|400020",
            "江苏省|南京市|玄武区|210018", "江苏省|南京市|鼓楼区|210009",
            "江苏省|苏州市|姑苏区|215008", "江苏省|苏州市|吴中区|215128",
            "浙江省|杭州市|上城区|310002", "浙江省|杭州市|西湖区|310013",
            "浙江省|宁波市|海曙区|315000", "浙江省|宁波市|鄞州区|315100",
            "福建省|福州市|鼓楼区|350001", "福建省|福州市|台江区|350004",
            "福建省|福州市|仓山区|350007",
            "福建省|厦门市|思明区|361001", "福建省|厦门市|湖里区|361006",
            "福建省|厦门市|集美区|361021", "福建省|厦门市|海沧区|361026",
            "福建省|泉州市|鲤城区|362000", "福建省|泉州市|丰泽区|362000",
            "山东省|济南市|历下区|250014", "山东省|济南市|市中区|250001",
            "山东省|青岛市|市南区|266001", "山东省|青岛市|崂山区|266100",
            "河南省|郑州市|金水区|450003", "河南省|郑州市|二七区|450052",
            "湖北省|武汉市|江岸区|430010", "湖北省|武汉市|武昌区|430061",
            "湖南省|长沙市|芙蓉区|410011", "湖南省|长沙市|岳麓区|410006",
            "广东省|广州市|越秀区|510030", "广东省|广州市|天河区|510630",
            "广东省|广州市|海珠区|510220",
            "广东省|深圳市|福田区|518000", "广东省|深圳市|南山区|518051",
            "广东省|深圳市|罗湖区|518001",
            "四川省|成都市|锦江区|610021", "四川省|成都市|武侯区|610041",
            "陕西省|西安市|碑林区|710001", "陕西省|西安市|雁塔区|710061",
    };

    /** province -> city -> district -> postcode, in table order. */
    private static Map<String, Map<String, Map<String, String>>> areas() {
        Map<String, Map<String, Map<String, String>>> map = new LinkedHashMap<>();
        for (String row : AREAS) {
            String[] f = row.split("\\|");
            Map<String, Map<String, String>> cities = map.get(f[0]);
            if (cities == null) map.put(f[0], cities = new LinkedHashMap<>());
            Map<String, String> districts = cities.get(f[1]);
            if (districts == null) cities.put(f[1], districts = new LinkedHashMap<>());
            districts.put(f[2], f[3]);
        }
        return map;
    }

    private final Builder b;
    private final Map<String, Map<String, Map<String, String>>> mAreas = areas();
    private OnCityItemClickListener mListener;
    private NumberPicker mProvince, mCity, mDistrict;

    private CityPicker(Builder builder) {
        b = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        Context ctx = b.context;
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(ctx, "取消", b.cancelTextColor);
        TextView title = barText(ctx, b.title, "#000000");
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText(ctx, "确定", b.confirTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(ctx);
        int rowPx = dp(b.textSize) + 2 * dp(b.itemPadding);
        mProvince = wheel(ctx, wheels, rowPx);
        mCity = wheel(ctx, wheels, rowPx);
        mDistrict = wheel(ctx, wheels, rowPx);
        if (b.onlyShowProvinceAndCity) mDistrict.setVisibility(View.GONE);
        root.addView(wheels);

        fill(mProvince, new ArrayList<>(mAreas.keySet()), b.province, b.provinceCyclic);
        fillCities(b.city, b.district);
        mProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        mCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener == null) return;
                String province = chosen(mProvince);
                String city = chosen(mCity);
                if (b.onlyShowProvinceAndCity) {
                    mListener.onSelected(province, city, "", "");
                } else {
                    String district = chosen(mDistrict);
                    mListener.onSelected(province, city, district,
                            mAreas.get(province).get(city).get(district));
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void fillCities(String city, String district) {
        fill(mCity, new ArrayList<>(mAreas.get(chosen(mProvince)).keySet()), city, b.cityCyclic);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        Map<String, String> districts = mAreas.get(chosen(mProvince)).get(chosen(mCity));
        fill(mDistrict, new ArrayList<>(districts.keySet()), district, b.districtCyclic);
    }

    private static String chosen(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }

    /** Shows names on a wheel, on the named one if it is there, else on the first. */
    private static void fill(NumberPicker picker, List<String> names, String selected, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(Math.max(0, names.indexOf(selected)));
        picker.setWrapSelectorWheel(cyclic);
    }

    private NumberPicker wheel(Context ctx, LinearLayout parent, int rowPx) {
        NumberPicker picker = new NumberPicker(ctx);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(dp(b.textSize));
            picker.setTextColor(b.textColor);
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, rowPx * b.visibleItemsCount, 1));
        return picker;
    }

    private TextView barText(Context ctx, String text, String color) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = dp(12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                b.context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "";
        private String titleBackgroundColor = "#FFFFFF";
        private String confirTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province, city, district;
        private int textColor = Color.BLACK;
        private boolean provinceCyclic, cityCyclic, districtCyclic;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        /** Wheel text size, in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** The province shown first. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Whether the province wheel wraps around from the last to the first. */
        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** How many rows tall the wheels are. */
        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        /** Space above and below each row, in dp. */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
