// Stand-in for MaterialRefreshLayout's listener (com.cjj.MaterialRefreshListener): told when a
// pull starts a refresh or a load-more, and when it has finished.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }

    public void onfinish() {
    }
}
