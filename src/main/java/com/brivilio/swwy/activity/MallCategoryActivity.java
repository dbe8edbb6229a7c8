/*
 * Lets the user browse mall categories through a list of top-level titles and, for most titles, a
 * grid of sub-items. Grid entries can be drilled into until an entry without children opens
 * MallCategorySearchActivity. Categories are fetched once by CategoryRequest in onCreate, and the
 * first category's items fill the grid. Four titles, matched by exact name, instead hide the grid
 * and show one of four detail fragments in the container, swapped by switchDetailFragment through
 * currentIndex and selectedIndex over the fragments list. A title named 学院 shows its grid in one
 * column; other titles use three.
 */
package com.brivilio.swwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.brivilio.swwy.R;
import com.brivilio.swwy.activity.base.BaseActivity;
import com.brivilio.swwy.adapter.CategoryGridAdapter;
import com.brivilio.swwy.adapter.CategoryTitleAdapter;
import com.brivilio.swwy.entity.CategoryEntity;
import com.brivilio.swwy.entity.CategoryItemEntity;
import com.brivilio.swwy.entity.MallCategoryItemEntity;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.fragment.BaseFragment;
import com.brivilio.swwy.fragment.CategoryDetailsDepartFragment;
import com.brivilio.swwy.fragment.CategoryDetailsEnterpriseFragment;
import com.brivilio.swwy.fragment.CategoryDetailsHospitalFragment;
import com.brivilio.swwy.fragment.CategoryDetailsLaboratoryFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.swwy.network.ApiRequest;
import com.brivilio.swwy.request.CategoryRequest;
import com.brivilio.swwy.widget.TopNavigationBar;

import java.util.ArrayList;

public class MallCategoryActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickListener {

    private static final String TAG = MallCategoryActivity.class.getSimpleName();

    private ListView categoryTitleList;
    private GridView categoryGrid;

    private CategoryTitleAdapter titleAdapter;
    private CategoryGridAdapter gridAdapter;

    private FrameLayout container;

    private CategoryDetailsDepartFragment departFragment;
    private CategoryDetailsEnterpriseFragment enterpriseFragment;
    private CategoryDetailsHospitalFragment hospitalFragment;
    private CategoryDetailsLaboratoryFragment laboratoryFragment;
    /**
     * Placeholder at index 4, where currentIndex starts, so the first switchDetailFragment has
     * something to hide. selectedIndex is only ever set to 0 through 3, so this fragment is never
     * added to the container.
     */
    private Fragment baseFragment;

    /**
     * The add order fixes the indexes used by TitleItemClickListener: 0 depart, 1 enterprise, 2
     * hospital, 3 laboratory, 4 the placeholder.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private int selectedIndex;

    /**
     * Starts at 4, the placeholder, so no real detail fragment is hidden on the first switch.
     */
    private int currentIndex = 4;

    private RequestQueue volleyQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_category);

        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);

        // 设置类型标题listview
        titleAdapter = new CategoryTitleAdapter(this);
        categoryTitleList = (ListView) findViewById(R.id.category_title_lv);
        categoryTitleList.setAdapter(titleAdapter);
        categoryTitleList.setOnItemClickListener(new TitleItemClickListener());

        // 初始化详细类型的fragment
        departFragment = new CategoryDetailsDepartFragment();
        enterpriseFragment = new CategoryDetailsEnterpriseFragment();
        hospitalFragment = new CategoryDetailsHospitalFragment();
        laboratoryFragment = new CategoryDetailsLaboratoryFragment();
        baseFragment = new BaseFragment();

        fragments.add(departFragment);
        fragments.add(enterpriseFragment);
        fragments.add(hospitalFragment);
        fragments.add(laboratoryFragment);
        fragments.add(baseFragment);

        // 初始化container区域
        container = (FrameLayout) findViewById(R.id.container);

        // 设置类型gridview
        categoryGrid = (GridView) findViewById(R.id.category_grid);
        gridAdapter = new CategoryGridAdapter(this, categoryGrid);
        categoryGrid.setAdapter(gridAdapter);
        categoryGrid.setOnItemClickListener(new GridItemClickListener());

        volleyQueue = Volley.newRequestQueue(this);

        // 载入分类数据
        loadCategories();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        super.onDestroy();
    }

    private void loadCategories() {
        showProgress();

        CategoryRequest request = new CategoryRequest(TAG);
        request.send(new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // This is an unchecked cast: a response of another type fails with
                // ClassCastException, either here or when onCategoriesLoaded uses it.
                onCategoriesLoaded((PagedList<CategoryEntity>)response);
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgress();
                showToast(errorMessage, true);
            }
        });
    }

    private void onCategoriesLoaded(PagedList<CategoryEntity> categories) {

        hideProgress();

        ArrayList<CategoryEntity> categoryList = categories.getList();
        // An empty list leaves both adapters empty. Otherwise every category becomes a title, and
        // the grid starts with the first category's items.
        if (categoryList.size() > 0) {
            titleAdapter.addAll(categoryList);
            gridAdapter.addAll(categoryList.get(0).getItems());
        }
    }

    private class TitleItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int index, long id) {

            // 设置标题列表的选中状态
            titleAdapter.setSelectedIndex(index);

            CategoryEntity category = (CategoryEntity) parent.getItemAtPosition(index);
            String categoryName = category.getName();

            // Matching uses the exact category name text, and each name's index must match the
            // fragments order. 医院 maps to 2 and 企业 to 1, although the branches test them in the
            // other order.
            if(categoryName.equals("科室")) {
                categoryGrid.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                selectedIndex = 0;
                switchDetailFragment();
            } else if (categoryName.equals("医院")) {
                categoryGrid.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                selectedIndex = 2;
                switchDetailFragment();
            } else if (categoryName.equals("企业")) {
                categoryGrid.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                selectedIndex = 1;
                switchDetailFragment();
            } else if (categoryName.equals("实验室")){
                categoryGrid.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                selectedIndex = 3;
                switchDetailFragment();
            } else {
                // Any other name shows the grid again and hides the detail container. A detail
                // fragment shown before stays added but out of view, and currentIndex still points
                // at it for the next switch.
                categoryGrid.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
                if (categoryName.equals("学院"))
                    categoryGrid.setNumColumns(1);
                else
                    categoryGrid.setNumColumns(3);

                // 设置类型网格的内容
                gridAdapter.clear();
                // After the column count changes, the grid is cleared and laid out again, then
                // refilled with this category's items.
                categoryGrid.requestLayout();
                gridAdapter.addAll(category.getItems());
            }
        }
    }

    private class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

            // Grid entries are cast to MallCategoryItemEntity. An entry with child items drills
            // down in place; an entry with a null or empty list opens the search screen.
            MallCategoryItemEntity category = (MallCategoryItemEntity) parent.getItemAtPosition(index);

            ArrayList<CategoryItemEntity> items = category.getItems();
            if (items != null && items.size() != 0) {
                // Deeper levels always use three columns, even when the grid came from the
                // one-column 学院 list.
                categoryGrid.setNumColumns(3);

                gridAdapter.clear();
                gridAdapter.addAll(items);

            } else {
                Intent searchIntent = new Intent(MallCategoryActivity.this, MallCategorySearchActivity.class);
                // The clicked entity is passed whole as the category extra, so
                // MallCategoryItemEntity must be storable in an Intent.
                searchIntent.putExtra("category", category);
                startActivity(searchIntent);
            }
        }
    }

    private void switchDetailFragment() {
        // Guard for an empty fragments list; onCreate fills it with five entries before any click
        // can arrive.
        if(fragments.size() == 0)
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Clicking the title already shown commits nothing. Example: the first click on 科室 has
        // currentIndex 4 and selectedIndex 0, so the placeholder is hidden, the depart fragment is
        // added to R.id.container and shown, and currentIndex becomes 0.
        if (currentIndex != selectedIndex) {
            // 隐藏上一个Fragment
            transaction.hide(fragments.get(currentIndex));

            // 防止出现重复
            if (!fragments.get(selectedIndex).isAdded()) {
                transaction.add(R.id.container, fragments.get(selectedIndex));
            }
            // 显示Fragment
            transaction.show(fragments.get(selectedIndex)).commit();
        }
        currentIndex = selectedIndex;
    }
}
