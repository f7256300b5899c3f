/*
 * Emoji picker that pages smiley icons in grids and writes the chosen one into a bound EditText.
 * initData pairs icon IDs from SmileyTable with names from a string array and splits them into
 * pages of 34 plus a delete key, each page built as a GridView. onFinishInflate hands these
 * prebuilt grids to a ViewPager and a page indicator. Taps go through mItemClickListener, which
 * inserts a smiley into, or deletes backward from, the EditText set by setBindEditText.
 */
package com.sohu.qyx.chat.ui.widget;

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

import chat.emoji.SmileyTable;
import chat.emoji.SmileyText;

import com.sohu.qyx.chat.R;
import com.sohu.qyx.common.ui.view.PageIndicator;
import com.sohu.qyx.common.util.ToastUtils;

import model.SmileyItem;

import filter.MaxLengthInputFilter;

import java.util.ArrayList;

import com.sohu.qyx.common.util.DensityUtils;
import util.EditTextUtils;

public class SmileyPanelLayout extends RelativeLayout {
  private ArrayList<SmileyItem> mDataList;
  private ArrayList<View> mViewList;
  private final int mColumnY = 7;
  private final int mColumnX = 5;
  private EditText mEditText;
  private int mTextSize = 30;

  /**
   * Reads the SmileyItem that getView stored as the cell's tag. A positive iconRes inserts the
   * item's code when MaxLengthInputFilter.canInsert allows it and shows a toast otherwise. A
   * negative iconRes is the delete key, and 0 does nothing. mEditText must be set through
   * setBindEditText before the first tap.
   */
  private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (view.getTag() != null) {
        SmileyItem item = (SmileyItem) view.getTag();
        if (item.iconRes > 0) {
          if (MaxLengthInputFilter.canInsert(mEditText.getText(), mTextSize, item.code)) {
            SmileyText text = new SmileyText(getContext(), item.code, SmileyTable.TYPE_NORMAL);
            text.insertSmiley(getContext(), mEditText, item.code);
          } else {
            ToastUtils.showMessage("字数超过限制啦~");
          }
        } else if (item.iconRes < 0) {
          EditTextUtils.deleteBackward(mEditText);
        }
      }
    }
  };

  private ViewPager mViewPager;
  private final LayoutInflater mInflater;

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

  /**
   * textSize is the value passed as the second argument to canInsert on each insert; until this is
   * called it is 30.
   */
  public void setBindEditText(EditText editText, int textSize) {
    mEditText = editText;
    mTextSize = textSize;
  }

  private void initData() {
    mDataList = new ArrayList<>();
    mViewList = new ArrayList<>();
    int[] icons = SmileyTable.iconIds;
    String[] names = getResources().getStringArray(R.array.chat_smiley_texts_layout2);

    // If the two arrays differ in length, no items are added, pageCount is 0 and the pager has no
    // pages.
    if (icons.length == names.length) {
      for (int i = 0; i < names.length; i++) {
        SmileyItem bean = new SmileyItem(names[i], icons[i], false);
        mDataList.add(bean);
      }
    }

    final int listCount = mDataList.size();
    // Ceiling division: 100 items give 100 / 34 = 2 pages plus 1 for the remainder of 32. That
    // makes 3 pages, holding 34, 34 and 32 icons.
    final int pageCount = listCount / 34 + (listCount % 34 > 0 ? 1 : 0);

    for (int i = 0; i < pageCount; i++) {

      ArrayList<SmileyItem> list = new ArrayList<>();

      for (int j = 0; j < 34; j++) {
        if (i * 34 + j < listCount) {
          list.add(mDataList.get(i * 34 + j));
        } else {
          break;
        }
      }

      // Every page ends with a delete key marked by iconRes -1. A full page therefore has 35
      // cells, which fill 7 columns by 5 rows.
      list.add(new SmileyItem("dele", -1, false));
      View grid = createGridView(list);
      mViewList.add(grid);
    }
  }

  private View createGridView(ArrayList<SmileyItem> list) {

    GridView view = new GridView(getContext());
    view.setNumColumns(mColumnY);
    view.setVerticalSpacing(DensityUtils.dp2px(5));
    final GridViewAdapter gridAdapter = new GridViewAdapter(list);
    view.setAdapter(gridAdapter);
    view.setOnItemClickListener(mItemClickListener);
    return view;
  }

  public class GridViewAdapter extends BaseAdapter {
    private final ArrayList<SmileyItem> list;

    public GridViewAdapter(ArrayList<SmileyItem> list) {
      this.list = list;
    }

    @Override
    public int getCount() {
      return list.size();
    }

    @Override
    public SmileyItem getItem(int position) {
      return list.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      // Inflates only when no recycled view is passed in. The item layout's root is cast to
      // ImageView below.
      if (convertView == null) {
        if (mInflater != null) {
          convertView = mInflater.inflate(R.layout.chat_emoji_item, parent, false);
        }
      }

      SmileyItem item = list.get(position);
      ImageView imageView = (ImageView) convertView;

      if (imageView != null) {
        int padding = DensityUtils.dp2px(6);
        int paddingTop = DensityUtils.dp2px(13);
        // A negative iconRes shows the delete icon; any other value is used directly as the
        // drawable resource.
        if (item.iconRes >= 0) {
          imageView.setImageResource(item.iconRes);
          imageView.setPadding(padding, paddingTop, padding, 0);
        } else {
          imageView.setImageResource(R.mipmap.chat_ic_del);
          imageView.setPadding(padding, paddingTop, padding, 0);
        }
      }

      if (convertView != null) {
        // The tag is how mItemClickListener learns which item a cell holds.
        convertView.setTag(item);
      }

      return convertView;
    }
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    mViewPager = (ViewPager) findViewById(R.id.view_pager);
    // The pager reads mViewList, which initData already filled in the constructor, so all grids
    // exist before the adapter is set.
    mViewPager.setAdapter(new ViewPageAdapter());

    PageIndicator pageIndicator = (PageIndicator) findViewById(R.id.default_center_bottom_indicator);
    pageIndicator.setViewPager(mViewPager);
  }

  public class ViewPageAdapter extends PagerAdapter {

    private ViewPageAdapter() {
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    @Override
    public int getCount() {
      return mViewList.size();
    }

    /**
     * Pages are the same prebuilt views every time. They are removed and re-added as the pager
     * scrolls rather than created again.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      ((ViewPager) container).removeView(mViewList.get(position));
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      ((ViewPager) container).addView(mViewList.get(position));
      return mViewList.get(position);
    }

    /**
     * Nothing is saved or restored for the pages; they are rebuilt from resources in the
     * constructor.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
      return null;
    }

  }
}
