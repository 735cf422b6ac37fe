/*
 * Hosts three pages in a ViewPager with fixed tabs named from titles. pageFragments holds the
 * pages; the adapter reads it and replaces entries with the fragments the child manager actually
 * keeps. On each page change the listener calls loadData on the page being left and
 * onHiddenChanged(false) on the new one. It also sums scroll pixels and tracks whether a page was
 * selected. When a drag on page 0 ends with no selection and zero summed offset, it tells
 * MatchingActivity to switch its tab to 1.
 */
package com.syvilor.chat.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvilor.chat.R;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.view.activity.MatchingActivity;

import java.util.ArrayList;

public class CallVideoFragment extends Fragment {

    @BindView(R.id.callvideo_main_viewpage)
    ViewPager callvideoMainViewpage;

    /**
     * getPageTitle and the tab setup read titles by position, so titles must follow pageFragments
     * order and have an entry for each page.
     */
    String[] titles = { "最火", "最新", "同城"};

    TabLayout tabLayout;
    private Unbinder unbinder;

    ArrayList<BaseFragment> pageFragments;

    boolean selectedFlag = true;//是否是点击激活

    private int selectedPosition = -1;//当前选中位置
    private int scrollOffsetPixels = 0;//viewPaget滚动距离
    private int currentPosition = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_callvideomain, container,false);
        unbinder = ButterKnife.bind(this,view);
        tabLayout = view.findViewById(R.id.tabs);

        pageFragments = new ArrayList<>();
        pageFragments.add(new CallVideoHotPageFragment());
        pageFragments.add(new CallVideoNewPageFragment());
        pageFragments.add(new CallVideoSameCityPageFragment());
        setupViewPager();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause of this fragment reloads the first page.
        pageFragments.get(0).loadData();
    }

    class CallVideoPagerAdapter extends FragmentPagerAdapter {

        public CallVideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The manager hands back the page it already holds when this view is made again, and
            // pageFragments takes that page in place of the new one.
            BaseFragment page = (BaseFragment) super.instantiateItem(container, position);
            pageFragments.set(position, page);
            return page;
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    public void setupViewPager() {
        CallVideoPagerAdapter adapter = new CallVideoPagerAdapter(getChildFragmentManager());
        callvideoMainViewpage.setAdapter(adapter);
        // 3 - 1 = 2, so every page stays alive and the pageFragments entries stay attached.
        callvideoMainViewpage.setOffscreenPageLimit(pageFragments.size()-1);//设置预加载个数
        callvideoMainViewpage.setCurrentItem(0);//设置默认显示页
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(callvideoMainViewpage);
        callvideoMainViewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.log("positionOffset"+positionOffset);
                Logger.log("positionOffsetPixels"+positionOffsetPixels);
                //手指向左滑动第一个页面
                scrollOffsetPixels = scrollOffsetPixels - positionOffsetPixels;
                if(position==0 && selectedPosition==-1){
                    selectedFlag = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                Logger.log("onPageSelected"+position);
                // currentPosition still holds the old page here, so it is the page being left that
                // reloads.
                pageFragments.get(currentPosition).loadData();
                // The shown page takes over the search button, as in its onHiddenChanged(false).
                pageFragments.get(position).onHiddenChanged(false);
                currentPosition = position;
                selectedPosition = position;
                selectedFlag = true;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.log("onPageScrollStateChanged"+state);
                //第0页不是由点选导致的
                selectedPosition = -1;
                if(state==ViewPager.SCROLL_STATE_IDLE){//空闲
                    if(!selectedFlag){
                        if(scrollOffsetPixels==0) {
                            ((MatchingActivity) getActivity()).updateTabState(1);
                        }
                    }
                }
                // Resetting here makes each gesture start counting from zero.
                scrollOffsetPixels = 0;
            }
        });
        // This expects the adapter to have produced exactly three tabs. getTabAt returns null for
        // a missing index.
        tabLayout.getTabAt(0).setText(titles[0]);
        tabLayout.getTabAt(1).setText(titles[1]);
        tabLayout.getTabAt(2).setText(titles[2]);
    }

}
