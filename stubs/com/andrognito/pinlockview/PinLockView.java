// Stand-in for PinLockView (com.andrognito:pinlockview, not served): a RecyclerView keypad 1-9, 0, delete.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PinLockView extends RecyclerView {
    /**
     * The library draws delete as an icon button; in this stub it is a text key reading Delete.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "Delete"};
    private String pin = "";
    private int pinLength = 4;
    private int textColor = Color.BLACK;
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library, this stub reads none of the layout's custom attributes, such as pin
     * length or keypad colours and sizes; only the setters change them.
     */
    public PinLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView key = new TextView(parent.getContext());
                key.setGravity(Gravity.CENTER);
                key.setMinHeight((int) (64 * getResources().getDisplayMetrics().density));
                key.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(key) { };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                TextView key = (TextView) holder.itemView;
                String label = KEYS[position];
                key.setText(label);
                key.setTextColor(textColor);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, label.length() > 1 ? 16 : 28);
                key.setOnClickListener(label.isEmpty() ? null : v -> onKey(label));
            }

            @Override
            public int getItemCount() {
                return KEYS.length;
            }
        });
    }

    private void onKey(String key) {
        if (key.length() > 1) {
            if (pin.isEmpty()) return;
            pin = pin.substring(0, pin.length() - 1);
        } else if (pin.length() < pinLength) {
            pin += key;
        } else {
            return;
        }
        if (indicatorDots != null) indicatorDots.updateDot(pin.length());
        if (listener == null) return;
        String current = pin;
        if (current.isEmpty()) {
            listener.onEmpty();
        } else if (current.length() == pinLength) {
            listener.onComplete(current);
        } else {
            listener.onPinChange(current.length(), current);
        }
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (indicatorDots != null) indicatorDots.initDots(pinLength);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        indicatorDots = dots;
        dots.initDots(pinLength);
        dots.updateDot(pin.length());
    }

    public void resetPinLockView() {
        pin = "";
        if (indicatorDots != null) indicatorDots.updateDot(0);
    }
}
