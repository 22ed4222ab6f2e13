/*
 * Fixed four-page pager adapter: getItem creates a fresh fragment of one of four classes for each
 * position and stores the position in its arguments under ARG_PAGE. As a state pager adapter it
 * can drop pages that are off screen and later ask getItem again, so each page rebuilds from its
 * arguments.
 */
package com.example.wby.facaizhu.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v0_gs;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v1_gs;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v2_gs;
import com.example.wby.facaizhu.fragment.earn.PageFragment_v3_gs;

public class MyPagerAdapter_gs extends FragmentStatePagerAdapter {

	public MyPagerAdapter_gs(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		// Must agree with getItem, which has a class for each of the positions 0 to 3.
		return 4;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Logger.d("wby", "instantiateItem" + position);
		return super.instantiateItem(container, position);
	}

    @Override
	public Fragment getItem(int position) {

        Fragment fragment;

            Bundle args = new Bundle();
            args.putInt("ARG_PAGE", position);
            if(position==0){
                fragment = new PageFragment_v0_gs();
                fragment.setArguments(args);
            }else if(position==1){
                fragment = new PageFragment_v1_gs();
                fragment.setArguments(args);
            }else if(position==2){
                fragment = new PageFragment_v2_gs();
                fragment.setArguments(args);
            }else {
                fragment = new PageFragment_v3_gs();
                fragment.setArguments(args);
            }

        return fragment;
    }
}
