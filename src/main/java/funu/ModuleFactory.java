package funu;

/**
 * Makes the requests of the author page: its published cards, the account, and the authors
 * recommended beside it.
 */
public interface ModuleFactory {
    CardListTask createCardListTask();

    StorageModule createAccountTask();

    NetworkModule createRecommendAuthorsTask();
}
