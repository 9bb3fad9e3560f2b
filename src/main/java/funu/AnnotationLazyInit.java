package funu;

/** The lazy registration of an UriAnnotationRouter: its default route tables. */
class AnnotationLazyInit extends LazyInitializer {
    final UriAnnotationRouter router;

    AnnotationLazyInit(UriAnnotationRouter router, String name) {
        super(name);
        this.router = router;
    }

    @Override
    protected void doInit() {
        this.router.registerDefaults();
    }
}
