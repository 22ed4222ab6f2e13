/*
 * Pages through three fixed texts in a ViewPager and builds each page from guide_item when the
 * pager asks for it. Only the last page wires its start button. That button records that the guide
 * has been seen, opens the main screen and finishes, so back does not return to the guide.
 */
package com.example.wby.facaizhu.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.activity.MainActivity;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.PrefsUtils;

/**
 * First-run guide pages. The button on the last page stores "isfrist" (read by Welcome_Activity,
 * so the guide is shown only once), opens MainActivity and finishes.
 */
public class guideActivity extends AppCompatActivity {

    /**
     * One page per entry; both getCount and the last-page check follow this array's length.
     */
    private static final String[] PAGES = {"欢迎来到发财猪", "固收理财\n稳健收益", "白拿好物\n到期返还本金"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);

        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own key, since instantiateItem returns the page view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = AppUtils.inflateView(R.layout.guide_item);
                TextView text = (TextView) page.findViewById(R.id.guide_text);
                text.setText(PAGES[position]);
                View start = page.findViewById(R.id.guide_start);
                // With three entries only position 2 gets the button; other pages keep the
                // layout's own visibility for it.
                if (position == PAGES.length - 1) {
                    start.setVisibility(View.VISIBLE);
                    start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PrefsUtils.putString("Facai", "isfrist", "1");
                            startActivity(new Intent(guideActivity.this, MainActivity.class));
                            // Finishing takes the guide off the back stack.
                            finish();
                        }
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed, so the container holds only the pages still
                // in use.
                container.removeView((View) object);
            }
        });
    }
}
