/*
 * Runs a filter screen with six condition rows whose state lives in the parallel arrays ids and
 * names, indexed the same way as TYPES, KEYS, ROWS and TEXTS. onViewCreated seeds the arrays from
 * the arguments and wires the clicks; tapping a row opens a child picker in fl_choice, whose
 * callback writes back through set, which also refreshes every label. Reset clears all six rows,
 * while Enter passes the twelve values to ChoiceCallBack in row order and then closes by popping
 * the parent back stack.
 */
package com.solrinix.app.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrinix.zhichengsoft.R;

/**
 * 商品筛选：类型、品牌、规格、花纹、口寸、速度级别各一行，点一行打开它的选择页（ChoiceTypeFragment、
 * ChoiceBrandFragment、ChoiceOtherFragment），选好后"确定"把各条件的 id 和名称交给 ChoiceCallBack。
 * 参数：classId 和各条件已选的 typeIds/typeNames、tagIds/tagNames、standardIds/…、speedLevelIds/…。
 */
public class ChoiceFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "ChoiceFragment";
    /** 各行：条件名、id 参数、名称参数、显示名称的 TextView */
    private static final String[] TYPES = {"类型", "品牌", "规格", "花纹", "口寸", "速度级别"};
    /**
     * Argument keys are built as KEYS[i] + "Ids" and KEYS[i] + "Names"; for example, row 1 reads
     * tagIds and tagNames.
     */
    private static final String[] KEYS = {"type", "tag", "standard", "pattern", "mouthSize", "speedLevel"};
    private static final int[] ROWS = {R.id.llType, R.id.llBrand, R.id.llStandard, R.id.llPattern, R.id.llMouthSize, R.id.llSpeedLevel};
    private static final int[] TEXTS = {R.id.tvType, R.id.tvBrand, R.id.tvStandard, R.id.tvPattern, R.id.tvMouthSize, R.id.tvSpeedLevel};
    /**
     * Never hold null: every write goes through nn, so a null argument or callback value is stored
     * as "".
     */
    private final String[] ids = new String[TYPES.length];
    private final String[] names = new String[TYPES.length];
    private String mClassId = "";
    private ChoiceCallBack mChoiceCallBack;

    public interface ChoiceCallBack {
        void choiceCallBack(String saleList, String typeNames, String brandList, String tagNames, String specList,
                            String standardNames, String figureList, String patternNames, String mouthSizeList,
                            String mouthSizeNames, String speedLevelIds, String speedLevelNames);
    }

    public void setChoiceCallBack(ChoiceCallBack choiceCallBack) {
        mChoiceCallBack = choiceCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments are treated as an empty Bundle, so every row starts empty.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mClassId = nn(args.getString("classId"));
        for (int i = 0; i < TYPES.length; i++) {
            ids[i] = nn(args.getString(KEYS[i] + "Ids"));
            names[i] = nn(args.getString(KEYS[i] + "Names"));
            view.findViewById(ROWS[i]).setOnClickListener(this);
        }
        view.findViewById(R.id.vView).setOnClickListener(this);
        view.findViewById(R.id.ibBack).setOnClickListener(this);
        view.findViewById(R.id.tvReset).setOnClickListener(this);
        view.findViewById(R.id.btnEnter).setOnClickListener(this);
        // Called after the loop so the labels show the values just read from the arguments.
        showNames();
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }

    /**
     * Looks each TextView up again on every call and so needs getView() to be non-null; it runs
     * from onViewCreated and from picker callbacks.
     */
    private void showNames() {
        for (int i = 0; i < TYPES.length; i++) {
            ((TextView) getView().findViewById(TEXTS[i])).setText(names[i]);
        }
    }

    /**
     * The single write path for a row: it turns null into "" and redraws all six labels, not just
     * the changed one.
     */
    private void set(int index, String id, String name) {
        ids[index] = nn(id);
        names[index] = nn(name);
        showNames();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vView || id == R.id.ibBack) {
            close();
        } else if (id == R.id.tvReset) {
            for (int i = 0; i < TYPES.length; i++) {
                set(i, "", "");
            }
        } else if (id == R.id.btnEnter) {
            if (mChoiceCallBack != null) {
                // Arguments follow the row order type, brand, standard, pattern, mouth size, speed
                // level, with the id before the name in each pair.
                mChoiceCallBack.choiceCallBack(ids[0], names[0], ids[1], names[1], ids[2], names[2], ids[3], names[3],
                        ids[4], names[4], ids[5], names[5]);
            }
            close();
        } else {
            // Any other clicked view is matched against ROWS; an id not in the table does nothing.
            for (int i = 0; i < ROWS.length; i++) {
                if (id == ROWS[i]) {
                    open(i);
                }
            }
        }
    }

    /** 打开第 index 行的选择页，带上已选的条件 */
    private void open(final int index) {
        Bundle b = new Bundle();
        b.putString("classId", mClassId);
        Fragment f;
        // The type picker gets only its current id; the third callback value, property, is
        // ignored.
        if (index == 0) {
            ChoiceTypeFragment type = new ChoiceTypeFragment();
            b.putString("id", ids[0]);
            type.setChoiceTypeCallBack((typeId, typeName, property) -> set(0, typeId, typeName));
            f = type;
        } else if (index == 1) {
            // The brand picker receives the chosen type id and the currently selected brand ids.
            ChoiceBrandFragment brand = new ChoiceBrandFragment();
            b.putString("typeId", ids[0]);
            b.putString("ids", ids[1]);
            brand.setChoiceBrandCallBack((brandIds, brandNames) -> set(1, brandIds, brandNames));
            f = brand;
        } else {
            // Rows 2 to 5 share one picker, which is told its condition by the row title; for
            // example, index 3 sends type "花纹". It also receives the ids of rows 0 to 3 but not
            // mouthSize or speedLevel, and the captured index, not the callback's type, decides
            // which row is written.
            ChoiceOtherFragment other = new ChoiceOtherFragment();
            b.putString("type", TYPES[index]);
            b.putString("ids", ids[index]);
            b.putString("typeIds", ids[0]);
            b.putString("tagIds", ids[1]);
            b.putString("standardIds", ids[2]);
            b.putString("patternIds", ids[3]);
            other.setChoiceOtherCallBack((type, otherIds, otherNames) -> set(index, otherIds, otherNames));
            f = other;
        }
        f.setArguments(b);
        // Added to the child fragment manager's back stack, so popping there removes only the
        // picker and leaves the filter rows.
        getChildFragmentManager().beginTransaction().add(R.id.fl_choice, f).addToBackStack(null).commit();
    }

    /** 关闭筛选（调用方把它加入了返回栈） */
    private void close() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
