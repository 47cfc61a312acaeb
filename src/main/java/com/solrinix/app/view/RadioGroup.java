/*
 * LinearLayout that acts as a single-choice group for RadioButtons at any depth inside it, not
 * only direct children. hookButtons walks each added child, and again every child after inflation,
 * gives buttons without an id a generated one and attaches one shared listener. That listener,
 * check and clearCheck all go through mCheckedId and setCheckedId, which unchecks the previous
 * button and notifies the group listener. mProtectFromCheckedChange is raised while the group
 * unchecks a button itself, so that button's callback is ignored.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：与系统 RadioGroup 相同，但也管理放在子布局里的 RadioButton
 */
public class RadioGroup extends LinearLayout {

    /**
     * 选中的按钮改变时回调
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }

    /**
     * Id of the checked button, or View.NO_ID when none is checked; this is the group's only
     * record of the selection.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * Raised only around the group's own setChecked(false) calls, so the resulting callback does
     * not clear the selection just made.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                setCheckedId(buttonView.getId());
            } else if (buttonView.getId() == mCheckedId) {
                // 选中的按钮被代码取消选中
                setCheckedId(View.NO_ID);
            }
        }
    };

    public RadioGroup(Context context) {
        super(context);
        // Only this constructor forces vertical; the inflating constructor keeps the orientation
        // from the layout attributes.
        setOrientation(VERTICAL);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        hookButtons(child);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 子布局的内容在加入本组之后才填充时，这里再找一遍
        for (int i = 0; i < getChildCount(); i++) {
            hookButtons(getChildAt(i));
        }
    }

    /**
     * 找出 view 及其子孙中的 RadioButton，统一由本组管理
     */
    private void hookButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // The group tracks buttons by id and finds them again with findViewById, so each one
            // needs an id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            // Skipping a button whose id is already recorded makes hooking the same button twice,
            // from addView and from onFinishInflate, change nothing. If the old button is hooked,
            // unchecking it here runs the shared listener without the flag, which records and
            // reports View.NO_ID; the new id is then stored directly, with no listener call.
            if (button.isChecked() && button.getId() != mCheckedId) {
                if (mCheckedId != View.NO_ID) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mCheckedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * 选中 id 对应的按钮；id 为 -1 时清除选中
     */
    public void check(int id) {
        // Checking the current id does nothing, and View.NO_ID clears the selection.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        if (id == View.NO_ID) {
            clearCheck();
            return;
        }
        // mCheckedId is not set here: checking the button fires the shared listener, which calls
        // setCheckedId. An id that is no RadioButton inside the group changes nothing.
        setCheckedStateForView(id, true);
    }

    public void clearCheck() {
        if (mCheckedId != View.NO_ID) {
            int old = mCheckedId;
            // With the flag up, the old button's callback returns early, and setCheckedId below
            // records and reports View.NO_ID once.
            mProtectFromCheckedChange = true;
            setCheckedStateForView(old, false);
            mProtectFromCheckedChange = false;
            setCheckedId(View.NO_ID);
        }
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    /**
     * Stores the new id before unchecking the old button. For example, with A checked and B
     * tapped, B's callback calls this with B, A is unchecked under the flag, and the group
     * listener gets B once.
     */
    private void setCheckedId(int id) {
        int old = mCheckedId;
        if (old == id) {
            return;
        }
        mCheckedId = id;
        if (old != View.NO_ID) {
            mProtectFromCheckedChange = true;
            setCheckedStateForView(old, false);
            mProtectFromCheckedChange = false;
        }
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches this group and all its descendants, so nested buttons are found; a
        // view that is not a RadioButton is ignored.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }
}
