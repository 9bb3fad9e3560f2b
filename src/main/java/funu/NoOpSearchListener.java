package funu;

import com.talnero.search.bean.SearchData;

public class NoOpSearchListener implements SearchResultView {
   private SearchInputView listener;

   public NoOpSearchListener(SearchInputView listener) {
      this.listener = listener;
   }

   @Override
   public void showError() {
      // Only an error has any effect, disabling input on the attached view; every other callback
      // is ignored.
      if (this.listener != null) {
         this.listener.setInputState(false, 0);
      }

   }

   @Override
   public void setLoading(boolean loading) {
   }

   @Override
   public void showEmpty() {
   }

   @Override
   public void showResults(SearchData data) {
   }

   @Override
   public void clearResults() {
   }

   @Override
   public void showMessage(String message) {
   }

   @Override
   public void end() {
   }

   @Override
   public void start() {
   }
}
