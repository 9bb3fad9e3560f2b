package funu

/** The author page as its tab lists see it: the same view that its presenter drives. */
typealias AuthorProfileView = SubscriptionPageView
