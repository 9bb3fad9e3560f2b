package funu

/** The profile pages' stats: the author page's reporter. */
typealias ProfileStats = AuthorStatsReporter
