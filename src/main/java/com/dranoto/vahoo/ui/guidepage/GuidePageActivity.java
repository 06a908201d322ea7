/*
 * Shows a three-page intro in a ViewPager, with a row of dot indicators below that follows the
 * selected page. The pages are inflated once in onCreate and kept in pages. The adapter adds and
 * removes those same views, and a button on the last page opens the login screen. onPageSelected
 * drives updateIndicator, which swaps the highlighted dot.
 */
package com.dranoto.vahoo.ui.guidepage;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.lib.util.PixelUtils;
import com.app.lib.util.ScreenAdapter;
import com.dranoto.vahoo.R;
import com.dranoto.vahoo.utils.CommonUtils;
import com.dranoto.vahoo.ui.base.BaseActivity;
import com.dranoto.vahoo.ui.login.LoginActivityEX;

import java.util.ArrayList;

public class GuidePageActivity extends BaseActivity
{
    @Bind(R.id.guideviewPager)
    ViewPager guideviewPager;
    @Bind(R.id.layuot_imgs)
    LinearLayout layuot_imgs;
    /**
     * Prebuilt page views; the adapter's count and the number of dots both come from this list.
     */
    ArrayList<View> pages = new ArrayList<View>();
    /**
     * Index of the highlighted dot; updateIndicator relies on it to know which dot to reset.
     */
    private int currentIndex;
    ImageView[] indicators;
    /**
     * Uses each page view as its own key: instantiateItem returns the view it added, so
     * isViewFromObject can compare by identity.
     */
    PagerAdapter pagerAdapter= new PagerAdapter()
	{
		
		@Override
		public Object instantiateItem(View container, int position)
		{
			((ViewPager)container).addView(pages.get(position));
			return pages.get(position);
		}
		
		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager)container).removeView(pages.get(position));
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view==object;
		}
		
		@Override
		public int getCount()
		{
			return pages.size();
		}
	};
    /**
     * Ignores out-of-range positions and the page already shown. Example: with 3 dots and
     * currentIndex 0, selecting 1 highlights dot 1, resets dot 0 and stores 1, while position 3
     * returns at once.
     */
    private void updateIndicator(int positon)
    {
   	 if (positon < 0 || positon > indicators.length - 1
                 || currentIndex == positon)
         {
             return;
         }
    	 System.out.println("positon="+positon);
         indicators[positon].setImageResource(R.drawable.ico_current_p);
         System.out.println("currentIndex="+currentIndex);
         indicators[currentIndex].setImageResource(R.drawable.ico_current_n);
         currentIndex = positon;
    }
    /**
     * Builds one dot per adapter page, so it must run after the pages are added. It clears the row
     * first, so a repeat call does not add more dots, and it highlights dot 0 to match the pager's
     * first page.
     */
    private void initIndicators()
    {
        layuot_imgs.removeAllViews();

        // 加载底部黑点
        LinearLayout.LayoutParams mParams= new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        indicators = new ImageView[pagerAdapter.getCount()];
        for (int i = 0; i < pagerAdapter.getCount(); i++)
        {
            indicators[i] = new ImageView(this);
            indicators[i].setLayoutParams(mParams);
            indicators[i]
                    .setImageResource(R.drawable.ico_current_n);

            indicators[i].setPadding(PixelUtils.toPixel(ScreenAdapter.scaleDimension(10)), 0,
            		PixelUtils.toPixel(ScreenAdapter.scaleDimension(10)), 0);
            layuot_imgs.addView(indicators[i]);
        }
        currentIndex = 0;
        
        indicators[currentIndex].setImageResource(R.drawable.ico_current_p);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
    	// Full screen is requested before super.onCreate and setContentView.
    	CommonUtils.setFullScreen(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidepage);
		ButterKnife.bind(this);
		LayoutInflater inflater=getLayoutInflater();
		View view=inflater.inflate(R.layout.guidegage_item1, null);
		View view2=inflater.inflate(R.layout.guidegage_item2, null);
		View view3=inflater.inflate(R.layout.guidegage_item3, null);
		// Each inflated page is scaled by ScreenAdapter before it is added.
		ScreenAdapter.adaptView(view);
		ScreenAdapter.adaptView(view2);
		ScreenAdapter.adaptView(view3);
		// Only the third page has the button that leaves the guide.
		view3.findViewById(R.id.iv_mainbut).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				openActivity(LoginActivityEX.class, true, false);
				overridePendingTransition(R.anim.activity_in_from_right,R.anim.activity_out_to_left);
			}
		});
		pages.add(view);
		pages.add(view2);
		pages.add(view3);
		// The adapter is set after all three pages are in the list, because getCount reads its
		// size.
		guideviewPager.setAdapter(pagerAdapter);
		initIndicators();
		// Only page selection matters here; the scroll callbacks are left empty.
		guideviewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}
			
			@Override
			public void onPageSelected(int arg0)
			{
				updateIndicator(arg0);
			}
		});
	}
    /**
     * Unbinding clears the bound view fields after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
