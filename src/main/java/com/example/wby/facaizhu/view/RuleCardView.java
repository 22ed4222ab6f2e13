/*
 * Builds a card view in code each time createView is called: a vertical LinearLayout with padding
 * and a rounded white GradientDrawable background, a bold title line, then one text view per rule
 * in list order. The views are made with the application context from AppUtils, not an activity's,
 * and every padding and corner radius is converted from dp with AppUtils.dp2px. Each call returns
 * a new view that is not yet attached, for the caller to add.
 */
package com.example.wby.facaizhu.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.util.AppUtils;

import java.util.ArrayList;

/**
 * Builds one rule card for the explain screen: a white card with rounded corners holding a title
 * and one line of text per rule.
 */
public class RuleCardView {

    public View createView(String title, ArrayList<String> rules) {
        Context context = AppUtils.getAppContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = AppUtils.dp2px(15);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(AppUtils.getColor(R.color.white));
        background.setCornerRadius(AppUtils.dp2px(6));
        card.setBackgroundDrawable(background);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setTextColor(AppUtils.getColor(R.color.text));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        card.addView(titleView);
        // An empty rules list gives a card with only the title; each rule gets 8dp of space above
        // it.
        for (String rule : rules) {
            TextView ruleView = new TextView(context);
            ruleView.setText(rule);
            ruleView.setTextSize(14);
            ruleView.setTextColor(AppUtils.getColor(R.color.word));
            ruleView.setPadding(0, AppUtils.dp2px(8), 0, 0);
            card.addView(ruleView);
        }
        return card;
    }
}
