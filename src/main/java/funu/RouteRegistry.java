/*
 * Registers the app's services and one fragment with RouterRegistry. Each entry gives a contract
 * type, a route path, the implementing class, a boolean flag and a priority, and every entry uses
 * Integer.MAX_VALUE as that priority.
 */
package funu;

import androidx.fragment.app.Fragment;

import com.talnero.hybrid.api.inject.HybridCommonService;
import com.talnero.hybrid.api.inject.HybridRegisterService;
import com.talnero.login.ui.fragment.PhoneLoginFragment;

public class RouteRegistry {

    /**
     * The paths are passed exactly as written. Two of them lack the leading slash the others have,
     * and two entries set the boolean flag to true.
     */
    public static void registerRoutes(){
        RouterRegistry.register(HomeBannerDetailService.class, "/online/service/home_banner_detail", HomeBannerDetailServiceImpl.class, false, Integer.MAX_VALUE);
        RouterRegistry.register(HybridRegisterService.class, "/hybrid/service/hybrid/service/register/watchit", WatchitHybridRegisterService.class, false, Integer.MAX_VALUE);
        RouterRegistry.register(AppHelpService.class, "/basic/service/apphelp", AppHelpServiceImpl.class, false, Integer.MAX_VALUE);
        RouterRegistry.register(HomeStatsService.class, "/home/service/stats", HomeStatsServiceImpl.class, false, Integer.MAX_VALUE);
        RouterRegistry.register(HybridCommonService.class, "/hybrid/service/hybrid/service/common", HybridCommonServiceImpl.class, true, Integer.MAX_VALUE);
        // Registers under the Fragment base class as the contract type, with PhoneLoginFragment as
        // the implementation.
        RouterRegistry.register(Fragment.class, "/login/service/phoneFragment", PhoneLoginFragment.class, false, Integer.MAX_VALUE);
        RouterRegistry.register(UserExtInjectService.class, "/service/user/ext/inject", UserExtInjectServiceImpl.class, true, Integer.MAX_VALUE);
        RouterRegistry.register(DebugService.class, "/local/service/debug", DebugServiceImpl.class, false, Integer.MAX_VALUE);
        RouterRegistry.register(ActivityProvider3.class, "app/service/top_activity", ActivityProvider2.class, false, Integer.MAX_VALUE);
        RouterRegistry.register(ReferrerProvider2.class, "@@_referrer_@@_service_@@", ReferrerProvider.class, false, Integer.MAX_VALUE);
        RouterRegistry.register(AppPropertiesService.class, "/app/service/appProperties", AppPropertiesServiceImpl.class, false, Integer.MAX_VALUE);
        RouterRegistry.register(FeedbackService.class, "/feedback/service/feedback", FeedbackServiceImpl.class, false, Integer.MAX_VALUE);
    }
}
