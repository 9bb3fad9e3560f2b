/*
 * Search-page presenter that shows hot words and handles taps on them. It registers with the
 * shared HotWordManager on construction and unregisters in end. Loaded words are converted to
 * SearchHotItemBean objects and pushed to the fragment host. A suggestion tap runs two mapping
 * steps on the IO executor and delivers the result to TopRankConsumer on the main thread. At most
 * one such request is kept alive at a time.
 */
package funu;

import android.graphics.Color;

import com.talnero.search.bean.MiddlePage;
import com.talnero.search.bean.SearchType;
import com.talnero.search.bean.base.IChildBean;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class HotSearchPresenter extends SearchControllerBase implements HotWordManager.HotWordListener {
    private HotWordManager hotSearchManager = HotWordManager.getInstance();
    private DisposableContainer searchDisposable;
    private SearchType searchType;

    public HotSearchPresenter(StringEventListener stringEventListener, SearchResultView searchResultView, SearchFragmentHost searchFragmentHost, SearchInputView searchInputView, SearchType searchType) {
        super(stringEventListener, searchResultView, searchFragmentHost, searchInputView);
        // This registration is undone only in end, so end must run once the presenter is finished.
        this.hotSearchManager.addListener(this);
        this.searchType = searchType;
    }

    @Override
    public void refreshHotWords() {
        HotWordManager hotWordManager = this.hotSearchManager;
        if (hotWordManager != null) {
            hotWordManager.load();
        }
    }

    @Override
    public void onSuggestionClick(String keyword) {
        // Any earlier suggestion request still running is disposed first, so its result cannot
        // arrive after the newer one.
        DisposableContainer container = this.searchDisposable;
        if (container != null && !container.isDisposed()) {
            this.searchDisposable.dispose();
        }
        this.searchDisposable = new DisposableContainer();
        // subscribeOn puts both map steps on IoExecutor.executor, and observeOn hands the result
        // to TopRankConsumer on the main thread.
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.just(keyword).map(new SuggestionQueryFunction(this)).map(new SuggestionLoadFunction(this)).subscribeOn(Schedulers.from(IoExecutor.executor)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TopRankConsumer(this));
        this.searchDisposable.add(disposable);
    }

    // Top three ranks get highlight colors, the rest a neutral gray.
    int getRankColor(int index) {
        // For example, index 1 gets #FF7500, while index 3 or above, and any negative index, gets
        // #B2B2B2.
        return index == 0 ? Color.parseColor("#FF3300") : index == 1 ? Color.parseColor("#FF7500") : index == 2 ? Color.parseColor("#FFB900") : Color.parseColor("#B2B2B2");
    }

    @Override
    public void onHotWordsLoaded(List<SearchRecTypes> list) {
        // When fragmentHost is null, the converted words are simply not shown.
        SearchHotView host = this.fragmentHost;
        if (host != null) {
            host.updateSearchHotData(convertToBeans(list));
        }
    }

    private List<MiddlePage.SearchHotItemBean> convertToBeans(List<SearchRecTypes> list) {
        ArrayList arrayList = new ArrayList();
        // A null or empty list yields an empty list, so the host still receives an update.
        if (!(list == null || list.isEmpty())) {
            for (int i = 0; i < list.size(); i++) {
                SearchRecTypes searchRecTypes = list.get(i);
                MiddlePage.SearchHotItemBean bean = new MiddlePage.SearchHotItemBean(searchRecTypes.getText());
                IChildBean.ChildInfo childInfo = new IChildBean.ChildInfo();
                // The position is the index in the loaded list, so the first word gets position 0.
                childInfo.setPosition(i);
                bean.setId(searchRecTypes.getId());
                bean.setRecType(searchRecTypes.getRecType());
                bean.setChildInfo(childInfo);
                bean.setSearchType(searchRecTypes.getSearchType());
                bean.setLang(searchRecTypes.getLang());
                bean.setActionType(searchRecTypes.getActionType());
                bean.setActionValue(searchRecTypes.getActionValue());
                bean.mIndex = searchRecTypes.getIndex();
                bean.mLookerCount = searchRecTypes.getLookerCount();
                bean.setModule(SearchEngineManager.getCurrentNaviId());
                arrayList.add(bean);
            }
        }
        return arrayList;
    }

    @Override
    public void end() {
        super.end();
        HotWordManager hotWordManager = this.hotSearchManager;
        if (hotWordManager != null) {
            hotWordManager.removeListener(this);
        }
        // Disposing here stops a pending suggestion result from reaching TopRankConsumer after
        // end.
        DisposableContainer container = this.searchDisposable;
        if (container != null) {
            container.dispose();
        }
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void onHotwordClick(String keyword) {
        TaskScheduler.execute(new HotwordClickTask(this, keyword));
    }
}
