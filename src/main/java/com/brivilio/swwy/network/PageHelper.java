/*
 * Tracks paging state for list requests: the page number sent to the server, the page size, and
 * the counts reported back that decide whether more pages remain. Callers advance with addPage
 * after a load and go back to the start with reset. isLastPage uses totalCount when it is nonzero,
 * otherwise the size of the last page received.
 */
package com.brivilio.swwy.network;

public class PageHelper {

    private int startPage;
    private int pageSize;
    private int currentPage;
    private int pageCount;
    private int totalCount = 0;

    public PageHelper(int startPage, int pageSize) {
        this.startPage = startPage;
        this.currentPage = startPage;
        // A size of zero or less falls back to 10; setPageSize has no such guard.
        this.pageSize = pageSize <= 0 ? 10 : pageSize;
    }

    public PageHelper(int pageSize) {
        this(1, pageSize);
    }

    public boolean isFirst() {
        return startPage == currentPage;
    }

    public void reset() {
        currentPage = startPage;
        // totalCount is not cleared here, so an earlier total still drives isLastPage after a
        // reset.
        pageCount = 0;
    }

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public String getPageSize() {
        return pageSize+"";
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String currentPage() {
        return currentPage + "";
    }

    public void addPage() {
        currentPage++;
    }

    /**
     * 是否是最后一页
     */
    public boolean isLastPage() {
        // With pageSize 10 and no total, a last load of 7 items ends paging. With totalCount 25,
        // page 3 loaded and addPage moving currentPage to 4, 25 <= 10*3 is true, so that is the
        // last page. The answer is only right when the check comes after addPage.
        if (totalCount == 0) {
            return pageCount < pageSize;
        } else {
            return totalCount <= pageSize * (currentPage - 1);
        }

    }


    @Override
    public String toString() {
        return "PageHelper [startPage=" + startPage + ", pageSize=" + pageSize + ", currentPage=" + currentPage + ", pageCount=" + pageCount + ", totalCount=" + totalCount + "]";
    }
}
