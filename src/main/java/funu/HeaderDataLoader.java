package funu;

import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.entity.item.Tag;
import com.talnero.hashtag.landing.IHashTagHeaderInteractor;
import com.talnero.rmi.TagRmi;

/** The hashtag landing header's interactor: the tag's profile through the tag service. */
public class HeaderDataLoader implements IHashTagHeaderInteractor {

    @Override
    public Tag loadTagInfo(String tagId, String tagType, String langs) throws MobileClientException {
        return TagRmi.getTagInfo(tagId, tagType, langs);
    }
}
