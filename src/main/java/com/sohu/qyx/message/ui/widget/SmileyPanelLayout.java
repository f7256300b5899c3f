/*
 * Builds a paged smiley picker that writes into a bound EditText. The constructor pairs icon
 * resource IDs with text codes by index into BaseSmiley items. It splits them into pages of 34
 * smileys plus a delete key, each page a seven-column GridView built once and kept in mViewList.
 * onFinishInflate hands those pages to a ViewPager and a PageIndicator. Tapping an icon inserts
 * its code if the input length filter allows it, and tapping the delete key deletes backward.
 * setBindEditText must be called before any tap, since mEditText starts null.
 */
package com.sohu.qyx.message.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sohu.qyx.common.socket.smily.SmileyParser;
import com.sohu.qyx.common.socket.smily.SmileyResources;
import com.sohu.qyx.common.socket.smily.data.BaseSmiley;
import com.sohu.qyx.common.socket.utils.MessageInputLengthFilter;
import com.sohu.qyx.common.ui.view.PageIndicator;
import com.sohu.qyx.common.util.ToastUtils;
import com.sohu.qyx.message.R;

import java.util.ArrayList;

import com.sohu.qyx.common.util.DensityUtils;
import util.EditTextUtils;

public class SmileyPanelLayout extends RelativeLayout {
    private final LayoutInflater mInflater;
    private EditText mEditText;
    /**
     * 7 columns by 5 rows gives 35 cells per page; one cell is kept for the delete key, leaving 34
     * smileys per page.
     */
    private final int mColumnY = 7;
    private final int mColumnX = 5;
    /**
     * Text size passed to the length check; 30 unless setBindEditText replaces it.
     */
    private int mTextSize = 30;
    private ViewPager mViewPager;

    private ArrayList<BaseSmiley> mDataList;
    /**
     * One GridView per page, created in the constructor; the pager adds and removes these same
     * views rather than building new ones.
     */
    private ArrayList<View> mViewList;

    public SmileyPanelLayout(Context context) {
        this(context, null);
    }

    public SmileyPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileyPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initData();
    }

    private void initData() {
        // 表情资源
        mDataList = new ArrayList<>();
        mViewList = new ArrayList<>();

        // IDs and texts are paired by position, so entry i of each array describes the same
        // smiley.
        int[] ids = SmileyResources.sIconIdsViews2;
        String[] texts = getResources().getStringArray(R.array.message_smiley_texts_layout2);

        // On a length mismatch both lists stay empty, so the pager ends up with zero pages.
        if (ids.length != texts.length) {
            return;
        }

        for (int i = 0; i < texts.length; ++i) {
            BaseSmiley smiley = new BaseSmiley(texts[i], ids[i], false);
            mDataList.add(smiley);
        }

        int dataListLength = mDataList.size();

        // Page count is items / 34, rounded up. Example: 80 smileys give 2 full pages plus 1, so 3
        // pages.
        int viewPagerNum = dataListLength / (mColumnY * mColumnX - 1);
        if (dataListLength % (mColumnY * mColumnX - 1) > 0) {
            ++viewPagerNum;
        }

        for (int i = 0; i < viewPagerNum; ++i) {
            ArrayList<BaseSmiley> myList = new ArrayList<>();
            for (int j = 0; j < (mColumnY * mColumnX) - 1; ++j) {
                // Equals i * 34 + j, the start of page i plus the cell. Example: page 2, cell 0
                // reads item 68.
                int index = (i * (mColumnY * mColumnX) - i) + j;
                // Only the last page can come up short; it stops early but still gets its delete
                // key.
                if (index >= dataListLength) {
                    break;
                }
                myList.add(mDataList.get(index));
            }
            //添加删除键
            myList.add(new BaseSmiley("dele", -1, false));

            // The delete key has iconRes -1, which both the grid adapter and the click listener
            // treat as the delete action.
            View view = createGridView(myList);
            mViewList.add(view);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter reads mViewList, which the constructor has already filled by the time
        // inflation finishes.
        mViewPager.setAdapter(new ViewPageAdapter());
        PageIndicator pageIndicator = (PageIndicator) findViewById(R.id.default_center_bottom_indicator);
        pageIndicator.setViewPager(mViewPager);
    }

    public void setBindEditText(EditText editText, int textSize) {
        // Target of all inserts and deletes from the click listener; the textSize feeds the length
        // check.
        mEditText = editText;
        mTextSize = textSize;
    }

    private View createGridView(ArrayList<BaseSmiley> myList) {
        GridView gridView = new GridView(getContext());
        // Seven columns, matching mColumnY, so each 35-cell page shows as 5 rows.
        gridView.setNumColumns(7);
        gridView.setVerticalSpacing(DensityUtils.dpToPx(5.0F));
        GridViewAdapter allTextAdapter = new GridViewAdapter(myList);
        gridView.setAdapter(allTextAdapter);
        gridView.setOnItemClickListener(mItemClickListener);
        return gridView;
    }

    public class ViewPageAdapter extends PagerAdapter {

        private ViewPageAdapter() {
        }

        @Override
        public int getCount() {
            // Page count is fixed after construction, since mViewList is filled once in initData.
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            // Each page's key object is its own GridView, so a view matches only itself.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView(mViewList.get(position));

        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ((ViewPager) container).addView(mViewList.get(position));
            // Returns the page view as its key, which isViewFromObject compares by identity.
            return mViewList.get(position);
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so restoreState has nothing to restore.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tag is the BaseSmiley set in getView; a cell without one does nothing.
            if (view.getTag() == null) {
                return;
            }

            BaseSmiley baseSmiley = (BaseSmiley) view.getTag();
            // Positive IDs are icons to insert and negative ones mark the delete key; an ID of 0
            // matches neither branch and is ignored.
            int resId = baseSmiley.iconRes;
            //插入文字、表情等
            if (resId > 0) {
                //在表情基础上再添加文字，检查输入框字符数是否达到上限
                if (MessageInputLengthFilter.ifLeftSpaceEnough(mEditText.getText(), mTextSize, baseSmiley.code)) {
                    // When there is room, the tapped smiley's code is passed to SmileyParser to be
                    // added to the EditText; otherwise a toast reports the limit instead.
                    new SmileyParser(getContext(), baseSmiley.code, 4097).addSmileyToEditText(getContext(),
                            mEditText, baseSmiley.code);
                } else {
                    //toast提示：字数已达字符上限
                    ToastUtils.showMessage("字数超过限制啦~");
                }
            } else if (resId < 0) {
                // The delete key removes backward from the bound EditText.
                EditTextUtils.deleteBackward(mEditText);
            }
        }
    };

    public class GridViewAdapter extends BaseAdapter {
        private final ArrayList<BaseSmiley> list;

        public GridViewAdapter(ArrayList<BaseSmiley> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public BaseSmiley getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated only when the grid has no recycled view to reuse.
            if (convertView == null && mInflater != null) {
                convertView = mInflater.inflate(R.layout.message_emoji_item, parent, false);
            }

            BaseSmiley smiley = list.get(position);

            // The inflated item layout is used directly as the ImageView, so its root must be one.
            ImageView imageView = (ImageView) convertView;
            if (imageView != null) {
                int padding = DensityUtils.dpToPx(6.0F);
                int extraTop = DensityUtils.dpToPx(13.0F);
                // Icons show their own image and the delete key shows the delete icon; both get 6
                // dp side padding and 13 dp top padding.
                if (smiley.iconRes >= 0) {
                    imageView.setImageResource(smiley.iconRes);
                    imageView.setPadding(padding, extraTop, padding, 0);
                } else {
                    imageView.setImageResource(R.mipmap.message_ic_del);
                    imageView.setPadding(padding, extraTop, padding, 0);
                }

            }

            if (convertView != null) {
                // The tag is what the click listener reads to decide between insert and delete.
                convertView.setTag(smiley);
            }

            return convertView;
        }
    }
}
