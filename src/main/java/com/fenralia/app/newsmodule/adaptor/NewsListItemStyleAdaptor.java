/*
 * Drives a news channel list by choosing a layout, a view type and a binder for each article, then
 * handing the actual binding to a per-type sub-adapter. Each row is decided in a fixed order: ad
 * items first, then the catalog's own type ("7", "19" or "26"), then the article's numeric type,
 * and otherwise the image-text style. Most binders create a holder and sub-adapter pair on first
 * use and store it in the row view's tag, so recycled rows reuse it. Three shared sub-adapters
 * (activity, drama, micro-live) are kept as fields and re-styled from the current catalogItem
 * before each use. Login events from EventBus make the adapter observe follow-state changes
 * through LiveEventBus for items that carry a spider id. It also handles the long-press menu of
 * the horizontal report rows.
 */
package com.fenralia.app.newsmodule.adaptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenralia.app.model.eventbus.event.LoginEvent;
import com.fenralia.app.model.news.ArticleItem;
import com.fenralia.app.model.news.CatalogItem;
import com.fenralia.app.model.utils.ViewUtils;
import com.fenralia.app.newsmodule.R;
import com.fenralia.app.newsmodule.adaptor.activity.ActivityListAdaptor;
import com.fenralia.app.newsmodule.adaptor.adv.AdvItemStyleAdapter;
import com.fenralia.app.newsmodule.adaptor.adv.AdvStyleCollectionHolder;
import com.fenralia.app.newsmodule.adaptor.audio.vod.AudioVodNewsListItemStyleAdaptor;
import com.fenralia.app.newsmodule.adaptor.audio.vod.AudioVodNewsViewHolder;
import com.fenralia.app.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.fenralia.app.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;
import com.fenralia.app.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineHolder;
import com.fenralia.app.newsmodule.adaptor.drama.DramanewsListItemStyleAdaptor;
import com.fenralia.app.newsmodule.adaptor.groupimage.GroupPhotoNewsListItemStyleAdaptor;
import com.fenralia.app.newsmodule.adaptor.groupimage.PhotoImageNewsViewHolder;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsListItemStyleAdaptor;
import com.fenralia.app.newsmodule.adaptor.imgtxt.ImageTextNewsViewHolder;
import com.fenralia.app.newsmodule.adaptor.link.LinkNewsListItemStyleAdaptor;
import com.fenralia.app.newsmodule.adaptor.link.LinkNewsViewHolder;
import com.fenralia.app.newsmodule.adaptor.microlive.MicroLiveHolder;
import com.fenralia.app.newsmodule.adaptor.microlive.MicroLiveListAdapter;
import com.fenralia.app.newsmodule.adaptor.movie.MovieDataListAdapter;
import com.fenralia.app.newsmodule.adaptor.movie.MovieViewHolder;
import com.fenralia.app.newsmodule.adaptor.recommend.BigImgRecommendListAdaptor;
import com.fenralia.app.newsmodule.adaptor.recommend.RecommentBigImgDefaultStyleHolder;
import com.fenralia.app.newsmodule.adaptor.topic.TopicNewsListItemStyleAdaptor;
import com.fenralia.app.newsmodule.adaptor.topic.TopicNewsViewHolder;
import com.fenralia.app.newsmodule.adaptor.video.live.LiveNewsListItemStyleAdaptor;
import com.fenralia.app.newsmodule.adaptor.video.live.LiveNewsViewHolder;
import com.fenralia.app.newsmodule.adaptor.video.vod.VideoNewsListItemStyleAdaptor;
import com.fenralia.app.newsmodule.adaptor.video.vod.VideoNewsViewHolder;
import com.fenralia.app.newsmodule.fragment.SimpleBottomSheetDialog;
import com.fenralia.app.newsmodule.fragment.baoliao.adapter.BaoLiaoNavListAdapter;
import com.fenralia.app.newsmodule.fragment.video.vod.PlayClickListener;
import com.fenralia.app.newsmodule.model.baoliao.list.list.BaoNiaoListItem;
import com.fenralia.app.newsmodule.utils.BaoLiaoBlockListUtils;
import com.fenralia.app.newsmodule.utils.BaoLiaoItemMoreHandler;
import com.fenralia.app.newsmodule.utils.NewsItemClickUtils;
import com.fenralia.app.newsmodule.utils.SpiderAttention;
import com.fenralia.app.newsmodule.utils.SpiderAttentionUtils;
import com.fenralia.app.newsmodule.utils.ToastUtil;
import com.fenralia.app.reslib.enums.AppFactoryGlobalConfig;
import com.fenralia.app.reslib.util.ViewHolder;
import com.fenralia.app.user.model.UserInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 频道适配器
 */
public class NewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor implements Observer<SpiderAttention>, SimpleBottomSheetDialog.ItemClickListener {

    /**
     * One shared drama sub-adapter serves every type 14 row, for both the layout choice and the
     * binding. Only the Context constructors create it, which is why setupStyle checks it for
     * null.
     */
    DramanewsListItemStyleAdaptor dramanewsListItemStyleAdaptor;
    /**
     * Shared micro-live adapter used for catalog type "26" rows. Its isappfacDetailUse flag is
     * also the source that per-row micro-live adapters copy in setMicroLiveNewsHolderData.
     */
    public MicroLiveListAdapter microLiveListAdapter;
    /**
     * Handed to each BaoLiaoNavListAdapter when it is first created in showBaoliaoStyle.
     */
    public ListView listView;///列表元素定位用，若外界无此元素，则为null
    /**
     * Every constructor creates this adapter. For catalog type "7" it supplies the layout, the
     * view type and the binding of each row.
     */
    ActivityListAdaptor activityListAdaptor;//活动适配器
    /**
     * Set only by the (Context, PlayClickListener) constructor and otherwise null. It is passed
     * into the video, live, big-image and recommend holders and adapters when they are built.
     */
    PlayClickListener playClickListener;

    /**
     * Builds only the activity adapter, with no context. There are no drama or micro-live adapters
     * and no EventBus registration until another path sets them up.
     */
    public NewsListItemStyleAdaptor() {
        activityListAdaptor = new ActivityListAdaptor();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView entry point. The parent is ignored, so inflation in the two-argument getView
        // uses a null root.
        return getView(position, convertView);
    }

    /**
     * @param mContext
     */
    public NewsListItemStyleAdaptor(Context mContext) {
        // catalogItem here is whatever the base constructor leaves. setupStyle or setNewsListStyle
        // later pushes the real catalog into these sub-adapters.
        super(mContext);
        activityListAdaptor = new ActivityListAdaptor();
        activityListAdaptor.setContext(mContext);
        dramanewsListItemStyleAdaptor = new DramanewsListItemStyleAdaptor(mContext);
        dramanewsListItemStyleAdaptor.setNewsListStyle();
        // The true flag selects a different MicroLiveListAdapter constructor than the per-row
        // adapters built in setMicroLiveNewsHolderData.
        microLiveListAdapter = new MicroLiveListAdapter(mContext, catalogItem, true);
        microLiveListAdapter.setNewsListStyle();
        //注册登录事件
        if (!EventBus.getDefault().isRegistered(this))
        {
            // greenrobot EventBus throws if the same subscriber is registered twice, so
            // registration is guarded by isRegistered.
            EventBus.getDefault().register(this);
        }
        //页面销毁时注销登录事件
        FragmentActivity activity = ViewUtils.searchTintContextHostActivity(mContext);
        // The context may not resolve to a FragmentActivity. In that case no lifecycle observer is
        // added, and only the else branch of loginState unregisters.
        if (activity != null) {
            // The observer lives as long as the activity's lifecycle. On ON_DESTROY it unregisters
            // this adapter so the EventBus default instance stops delivering login events to it.
            activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this);
            });
        }
    }

    public NewsListItemStyleAdaptor(Context mContext, PlayClickListener playClickListener) {
        // Runs the full Context constructor, including EventBus registration, before storing the
        // listener. Holders created later therefore see the listener, but none are created before
        // this assignment.
        this(mContext);
        this.playClickListener = playClickListener;
    }

    public NewsListItemStyleAdaptor(Context mContext, CatalogItem catalogItem) {

        // Unlike the Context-only constructor, this path does not register with EventBus.
        // loginState still runs on every notifyDataSetChanged, though.
        super(mContext, catalogItem);
        activityListAdaptor = new ActivityListAdaptor();
        activityListAdaptor.setContext(mContext);
        // The catalog is assigned before setupStyle so the activity style is built for this
        // catalog.
        activityListAdaptor.catalogItem = catalogItem;
        activityListAdaptor.setupStyle();
        dramanewsListItemStyleAdaptor = new DramanewsListItemStyleAdaptor(mContext, catalogItem);
        dramanewsListItemStyleAdaptor.setNewsListStyle();
        microLiveListAdapter = new MicroLiveListAdapter(mContext, catalogItem, true);
        microLiveListAdapter.setNewsListStyle();

    }


    /**
     * Pushes the adapter's current catalogItem and context into the three shared sub-adapters and
     * re-runs their style setup. Null checks are needed because the no-arg constructor leaves the
     * drama and micro-live adapters unset.
     */
    public void setupStyle() {
        if (activityListAdaptor != null) {
            activityListAdaptor.catalogItem = catalogItem;
            activityListAdaptor.setContext(mContext);
            activityListAdaptor.setupStyle();
        }
        if (dramanewsListItemStyleAdaptor != null) {
            dramanewsListItemStyleAdaptor.catalogItem = catalogItem;
            dramanewsListItemStyleAdaptor.setNewsListStyle();
            dramanewsListItemStyleAdaptor.setContext(mContext);
        }
        if (microLiveListAdapter != null) {
            microLiveListAdapter.catalogItem = catalogItem;
            microLiveListAdapter.setContext(mContext);
            microLiveListAdapter.setNewsListStyle();
        }
    }

    @Override
    public void setNewsListStyle() {
        // The base style is set first, then propagated to the shared sub-adapters so they follow
        // the same catalog.
        super.setNewsListStyle();
        setupStyle();
    }

    @Override
    public View getView(int position, View convertView) {
        try {
            // A view is inflated only when ListView has nothing to recycle. A recycled view is
            // assumed to already have the right layout, which holds because getItemViewType gives
            // rows of different layouts different types.
            if (convertView == null) {
                // Example: an item of type 2 in a catalog whose type is not "7", "19" or "26" gets
                // the group-photo layout.
                int layoutResID = getLayoutResID(getItem(position));
                convertView = LayoutInflater.from(mContext).inflate(layoutResID, null);

            }
            // Both fresh and recycled views go through the same binding path, which fills or
            // reuses the tag holder.
            setViewItemData(position, convertView);
        } catch (Exception e) {
            e.printStackTrace();
            // 该转接器有异常处理
            Log.d("NewsListAdaptor", "-----------异常view");
            if (convertView != null) {
                // A view that already exists is returned as it stands, possibly still showing the
                // data it was last bound to.
                return convertView;
            }
            if (mContext != null) {
                // A blank View stands in for a row whose inflation failed. If mContext is also
                // null, null is returned.
                convertView = new View(mContext);
            }
        }
        return convertView;
    }

    /**
     * 设置条目数据
     *
     * @param position
     */
    public void setViewItemData(int position, View view) {
        // Catalog-level styles take priority. The article-type dispatch runs only when
        // setSpecialCategoryStyle reports it did not bind the row.
        boolean set = setSpecialCategoryStyle(view, position);
        if (!set) {
            // getItem(position) is dereferenced here without a null check. An exception from this
            // call ends up in getView's catch block.
            setViewHolderData(view, position, getItem(position).getType());
        }
    }

    @Override
    public void setListContentData(List<ArticleItem> datalist) {
        super.setListContentData(datalist);
    }

    /**
     * 适配器添加通过外界判断手段而新增的特殊中间层布局
     *
     * @param pos
     * @return
     */
    public boolean setSpecialCategoryStyle(View view, int pos) {
        // Ad items (type 1001011) always skip catalog-level styles. getLayoutResID and
        // getItemViewType also check this type first, so the layout and the binder agree.
        if (getItem(pos) != null && getItem(pos).getType() == 1001011) {
            return false;
        }
        // Only catalog types "7", "19" and "26" replace the per-article binding. Any other or
        // empty catalog type returns false and falls through to setViewHolderData.
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())) {
            String cat_type = catalogItem.getCatalog_type();
            switch (cat_type) {
                case "7":///投票特殊中间层处理
                    setActivityListStyle(view, pos);
                    return true;
                case "26":///微直播列表
                    setMicroLiveListStyle(view, pos);
                    return true;
                case "19":///推荐大图
                    setBigImgRecommendStyle(view, pos);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Maps the article type to a binder. Each case must match the layout that getLayoutResID picks
     * for the same type, because the binder looks up views from that layout. Example: type 9 goes
     * to setVideoNewsHolderData and, in getLayoutResID, to the video collection layout.
     */
    public void setViewHolderData(View convertView, int position, int type) {
        switch (type) {
            case 1001011:
                setAdvItemStyleHolderData(convertView, position, type);
                break;
            case 11:
                setAudioVodNewsHolderData(convertView, position, type);
                break;
            case 4:
                setLinkNewsHolderData(convertView, position, type);
                break;
            case 8:
                setTopicNewsHolderData(convertView, position, type);
                break;
            case 19:
                setBaoliaoHolderData(convertView, position);
                break;
            // Types 1 and 20 share the image-text binder, matching the shared image-text layout
            // returned for both.
            case 1:
            case 20:
                setNormalNewsHolderData(convertView, position);
                break;
            case 2:
                setGroupImgNewsHolderData(convertView, position, type);
                break;
            case 5:
            case 9:
                setVideoNewsHolderData(convertView, position, type);
                break;
            case 3:
            case 10:
                setLiveNewsHolderData(convertView, position, type);
                break;
            case 14:
                setDramaNewsHolderData(convertView, position, type);
                break;
            case 15:
                setMicroLiveNewsHolderData(convertView, position, type);
                break;
            case 17:
                setMoviesHolderData(convertView, position, type);
                break;
            //---------------------
            case 99999:
                // The 9999xx and 9999x codes route component items to binders inherited from the
                // base adapter.
                showScrollbroadcastStyleComponent(convertView, position);
                break;
            case 999910:
                showScrollbroadcastComponent(convertView, position);
                break;
            case 10086:
                // Type 10086 is bound by the base adapter's component path. Its layout and view
                // type also come from the base class.
                setComponentStyleHolderData(convertView, position, type);
                break;
            case 999916:
                showSubscribe16Data(convertView, position);
                break;
            case 999917:
                showSubscribe17Data(convertView, position);
                break;
            case 999919:
                setCPType19Data(convertView, position);
                break;
            case 999920:
                setCPType20Data(convertView, position);
                break;
            case 999921:
                setCPType21Data(convertView, position);
                break;
            case 999922:
                setCPType22Data(convertView, position);
                break;
            case 999923:
                setCPType23Data(convertView, position);
                break;
            case 999924:
                setCPType24Data(convertView, position);
                break;
            case 999925:
                setCPType25Data(convertView, position);
                break;
            case 999926:
                setCPType26Data(convertView, position);
                break;
            case 999927:
                setCPType27Data(convertView, position);
                break;
            case 999928:
                setCPType28Data(convertView, position);
                break;
            case 999929:
                setCPType29Data(convertView, position);
                break;
            case 999930:
                setCPType30Data(convertView, position);
                break;
            case 999931:
                setCPType31Data(convertView, position);
                break;
            case 999932:
                setCPType32Data(convertView, position);
                break;
            case 999934:
                setCPType34Data(convertView, position);
                break;
            case 999935:
                setCPType35Data(convertView, position);
                break;
            case 999936:
                setCPType36Data(convertView, position);
                break;
            case 99991:
                setCPTypeGongge(convertView, position);
                break;
            case 99992:
                setCPTypeGroupImgPlace(convertView, position);
                break;
            case 99993:
                setCPTypeEqualBanner(convertView, position);
                break;
            //未定义组件类型暂以普通新闻样式兼容
            default:
                // Unknown types use the normal image-text binder. getLayoutResID likewise falls
                // back to the image-text layout, so the views it looks for exist.
                setNormalNewsHolderData(convertView, position);
                break;
        }
    }

    /**
     * @param convertView
     * @param position
     */
    public void setBaoliaoHolderData(View convertView, int position) {
        // The report layout holds both a horizontal RecyclerView and the normal news views. One of
        // them is used and the other is left alone or hidden.
        RecyclerView baoliaoNavStyle = convertView.findViewById(R.id.baoliaoNavStyle);
        // The horizontal style appears only when the list is neither an essence list nor a detail
        // recommendation and the server config value content_list_baoliao equals 2. Otherwise the
        // row is bound like normal news.
        if (isEssenceList || isNewsDetailRecommend ||
                AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).content_list_baoliao != 2) {
            baoliaoNavStyle.setVisibility(View.GONE);
            setNormalNewsHolderData(convertView, position);
        } else {
            baoliaoNavStyle.setVisibility(View.VISIBLE);
            showBaoliaoStyle(baoliaoNavStyle, position);
        }
    }

    /**
     * On the first bind, creates the nav adapter with this class as its bottom-sheet listener plus
     * a click handler. On later binds it replaces the single data item and refreshes. Either way
     * the adapter holds exactly one item per row.
     */
    protected void showBaoliaoStyle(RecyclerView baoliaoNavStyle, int position) {
        ArticleItem articleItem = getItem(position);
        BaoLiaoNavListAdapter baoLiaoNavListAdapter;
        if (baoliaoNavStyle.getAdapter() == null) {
            baoLiaoNavListAdapter = new BaoLiaoNavListAdapter(mContext, listView);
            baoLiaoNavListAdapter.simpleBtmItemClickListener = this;
            // buildBaoLiaoItem converts the article into the nav adapter's item type.
            baoLiaoNavListAdapter.getData().add(articleItem.buildBaoLiaoItem());
            baoliaoNavStyle.setAdapter(baoLiaoNavListAdapter);
            BaoLiaoNavListAdapter navListAdapter = baoLiaoNavListAdapter;
            // The handler reads the article through navListAdapter.saveTag at click time, not
            // through the captured articleItem. Because saveTag is reset on every bind, a recycled
            // row opens its current article.
            baoLiaoNavListAdapter.setItemClickListener((position1, view1, parent) -> {
                ArticleItem saveTag = (ArticleItem) navListAdapter.saveTag;
                // The hard-coded 19 is the report article type, the same code that routed the row
                // here.
                NewsItemClickUtils.OpenItemNewsHandle(mContext, 19, saveTag, catalogItem);
            });
        } else {
            baoLiaoNavListAdapter = (BaoLiaoNavListAdapter) baoliaoNavStyle.getAdapter();
            baoLiaoNavListAdapter.getData().clear();
            baoLiaoNavListAdapter.getData().add(articleItem.buildBaoLiaoItem());
            baoLiaoNavListAdapter.notifyDataSetChanged();
        }
        // This must run on both branches, because the click handler depends on saveTag being the
        // item bound last.
        baoLiaoNavListAdapter.saveTag = articleItem;
    }

    /**
     * 微直播 数据绑定前的处理
     *
     * @param convertView
     * @param position
     * @param type
     */
    public void setMicroLiveNewsHolderData(View convertView, int position, int type) {
        ViewHolder viewHolder = null;
        // A first-time view gets a ViewHolder pairing a holder with its own adapter, stored as the
        // tag. The casts that follow assume that any tagged view reaching this binder was tagged
        // by this same binder, which view-type recycling keeps true.
        if (convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            MicroLiveHolder holder = new MicroLiveHolder(convertView);
            MicroLiveListAdapter observeAdaptor = new MicroLiveListAdapter(mContext, catalogItem);
            viewHolder.setHolder(holder);
            viewHolder.setAdaptor(observeAdaptor);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        MicroLiveListAdapter microLiveListAdapter = (MicroLiveListAdapter) viewHolder.getAdaptor();
        MicroLiveHolder microLiveHolder = (MicroLiveHolder) viewHolder.getHolder();
        // Flags and catalog are copied on every bind, so a reused per-row adapter follows changes
        // made to this adapter after the row was created.
        microLiveListAdapter.isEssenceList = isEssenceList;
        ///默认由主适配器维护
        microLiveListAdapter.isappfacDetailUse = this.microLiveListAdapter.isappfacDetailUse;
        microLiveListAdapter.catalogItem = catalogItem;
        microLiveListAdapter.setNewsListStyle();
        // The binding takes the item itself rather than the position.
        microLiveListAdapter.setViewHolderData(convertView, microLiveHolder, getItem(position));
    }

    /**
     * 电影 数据绑定前的处理
     *
     * @param convertView
     * @param position
     * @param type
     */
    public void setMoviesHolderData(View convertView, int position, int type) {
        ViewHolder viewHolder = null;
        if (convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            MovieViewHolder holder = new MovieViewHolder(convertView);
            MovieDataListAdapter observeAdaptor = new MovieDataListAdapter(mContext, catalogItem);
            viewHolder.setHolder(holder);
            viewHolder.setAdaptor(observeAdaptor);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        MovieDataListAdapter movieDataListAdapter = (MovieDataListAdapter) viewHolder.getAdaptor();
        MovieViewHolder movieViewHolder = (MovieViewHolder) viewHolder.getHolder();
        movieDataListAdapter.catalogItem = catalogItem;
        ///电影列表由本适配器消化
        movieDataListAdapter.setNewsListStyle();
        // The movie adapter is given the whole list because it binds by position rather than by
        // item.
        movieDataListAdapter.setListContentData(getListContentData());
        movieDataListAdapter.setViewHolderData(convertView, movieViewHolder, position);
    }

    /**
     * 小图 大图等公共divder无下划线样式
     *
     * @param convertView
     * @param position
     */
    public void setBigImageNoSliceLineStyle(View convertView, int position) {
        ViewHolder viewHolder = null;
        if (convertView.getTag() == null) {
            // Both the holder and the adapter receive playClickListener, which may be null.
            BigImageNoSliceLineHolder holder = new BigImageNoSliceLineHolder(convertView, playClickListener);
            BigImageNoSliceLineAdaptor observeAdaptor = new BigImageNoSliceLineAdaptor(mContext, catalogItem, playClickListener);
            viewHolder = new ViewHolder();
            viewHolder.setAdaptor(observeAdaptor);
            viewHolder.setHolder(holder);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        BigImageNoSliceLineHolder holder = (BigImageNoSliceLineHolder) viewHolder.getHolder();
        BigImageNoSliceLineAdaptor bigImageNoSliceLineAdaptor = (BigImageNoSliceLineAdaptor) viewHolder.getAdaptor();
        bigImageNoSliceLineAdaptor.setNewsListStyle();
        bigImageNoSliceLineAdaptor.setListContentData(getListContentData());
        // Marks the final row so its divider can differ. Example: with 10 items, only position 9
        // gives true.
        boolean lastPosition = position == getListContentData().size() - 1;
        bigImageNoSliceLineAdaptor.setViewHolderData(holder, getItem(position), lastPosition, catalogItem);
    }

    /**
     * 广告转接器设置
     *
     * @param convertView 上下文视图
     * @param position    数据下标
     * @param type        数据类型
     */
    protected void setAdvItemStyleHolderData(View convertView, int position, int type) {
        ViewHolder viewHolder = null;
        if (convertView.getTag() == null) {
            AdvStyleCollectionHolder holder = new AdvStyleCollectionHolder(convertView);
            AdvItemStyleAdapter adapter = new AdvItemStyleAdapter(mContext);
            viewHolder = new ViewHolder();
            viewHolder.setAdaptor(adapter);
            viewHolder.setHolder(holder);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        AdvStyleCollectionHolder holder = (AdvStyleCollectionHolder) viewHolder.getHolder();
        AdvItemStyleAdapter adapter = (AdvItemStyleAdapter) viewHolder.getAdaptor();
        // The ad adapter gets no catalog or style; it binds only the item into the holder.
        adapter.setItemAdvData(getItem(position), holder);
    }

    /**
     * @param convertView
     * @param position
     * @param type
     */
    protected void setAudioVodNewsHolderData(View convertView, int position, int type) {
        ViewHolder viewHolder = null;
        if (convertView.getTag() == null) {
            AudioVodNewsViewHolder audioVodNewsViewHolder = new AudioVodNewsViewHolder(convertView);
            // The holder's isEssenceList is copied once when the holder is created. Later binds of
            // the same view keep that value.
            audioVodNewsViewHolder.isEssenceList = isEssenceList;
            AudioVodNewsListItemStyleAdaptor audioVodNewsListItemStyleAdaptor = new AudioVodNewsListItemStyleAdaptor(mContext, catalogItem);
            viewHolder = new ViewHolder();
            viewHolder.setAdaptor(audioVodNewsListItemStyleAdaptor);
            viewHolder.setHolder(audioVodNewsViewHolder);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        AudioVodNewsViewHolder audioVodNewsViewHolder = (AudioVodNewsViewHolder) viewHolder.getHolder();
        AudioVodNewsListItemStyleAdaptor audioVodNewsListItemStyleAdaptor = (AudioVodNewsListItemStyleAdaptor) viewHolder.getAdaptor();
        // The catalog is reassigned before setNewsListStyle so the style reflects the current
        // catalog on every bind.
        audioVodNewsListItemStyleAdaptor.catalogItem = catalogItem;
        audioVodNewsListItemStyleAdaptor.setNewsListStyle();
        audioVodNewsListItemStyleAdaptor.setViewHolderData(convertView, audioVodNewsViewHolder, getItem(position));
    }

    /**
     * 组件类转接器
     *
     * @param convertView 上下文视图
     * @param position    数据下标
     * @param type        数据类型
     */
    protected void setComponentStyleHolderData(View convertView, int position, int type) {
        // The base class binds component items straight from the item. No tag holder is managed
        // here.
        setComponentViewItemData(convertView, getItem(position));
    }

    /**
     * 设置普通RecylerviewItem类型数据对应的布局
     *
     * @param convertView
     * @param position
     */
    public void setNormalNewsHolderData(View convertView, int position) {
        // This binder serves types 1 and 20, the default case, and report rows that fall back from
        // the horizontal style. All of those reach it through an image-text or report layout.
        ViewHolder viewHolder = null;
        if (convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            ImageTextNewsViewHolder holder = new ImageTextNewsViewHolder(convertView);
            holder.isEssenceList = isEssenceList;
            ImageTextNewsListItemStyleAdaptor observeAdaptor = new ImageTextNewsListItemStyleAdaptor(mContext, catalogItem);
            viewHolder.setHolder(holder);
            viewHolder.setAdaptor(observeAdaptor);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        ImageTextNewsListItemStyleAdaptor imageTextNewsAdaptor = (ImageTextNewsListItemStyleAdaptor) viewHolder.getAdaptor();
        ImageTextNewsViewHolder holder = (ImageTextNewsViewHolder) viewHolder.getHolder();
        imageTextNewsAdaptor.catalogItem = catalogItem;
        imageTextNewsAdaptor.setNewsListStyle();
        imageTextNewsAdaptor.setViewHolderData(convertView, holder, getItem(position));
    }

    /**
     * 组图 数据绑定前的处理
     *
     * @param convertView
     * @param position
     * @param type
     */
    public void setGroupImgNewsHolderData(View convertView, int position, int type) {
        ViewHolder viewHolder = null;
        if (convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            GroupPhotoNewsListItemStyleAdaptor observeAdaptor = new GroupPhotoNewsListItemStyleAdaptor(mContext, catalogItem);
            PhotoImageNewsViewHolder holder = new PhotoImageNewsViewHolder(convertView);
            holder.isEssenceList = isEssenceList;
            viewHolder.setAdaptor(observeAdaptor);
            viewHolder.setHolder(holder);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        PhotoImageNewsViewHolder photoImageNewsViewHolder = (PhotoImageNewsViewHolder) viewHolder.getHolder();
        GroupPhotoNewsListItemStyleAdaptor groupPhotoNewsListItemStyleAdaptor = (GroupPhotoNewsListItemStyleAdaptor) viewHolder.getAdaptor();
        groupPhotoNewsListItemStyleAdaptor.catalogItem = catalogItem;
        groupPhotoNewsListItemStyleAdaptor.setNewsListStyle();
        // The group-photo adapter needs the full list and its extra style fields set before it
        // binds the single item.
        groupPhotoNewsListItemStyleAdaptor.setListContentData(getListContentData());
        groupPhotoNewsListItemStyleAdaptor.setExtraStyleExtendField();
        groupPhotoNewsListItemStyleAdaptor.setViewHolderData(convertView, photoImageNewsViewHolder, getItem(position));
    }

    /**
     * @param convertView
     * @param position
     * @param type
     */
    public void setLiveNewsHolderData(View convertView, int position, int type) {
        ViewHolder viewHolder = null;
        if (convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            LiveNewsViewHolder holder = new LiveNewsViewHolder(convertView, playClickListener);
            holder.isEssenceList = isEssenceList;
            LiveNewsListItemStyleAdaptor observeAdaptor = new LiveNewsListItemStyleAdaptor(mContext, catalogItem, playClickListener);
            viewHolder.setAdaptor(observeAdaptor);
            viewHolder.setHolder(holder);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        LiveNewsViewHolder liveNewsViewHolder = (LiveNewsViewHolder) viewHolder.getHolder();
        LiveNewsListItemStyleAdaptor liveNewsListItemStyleAdaptor = (LiveNewsListItemStyleAdaptor) viewHolder.getAdaptor();
        liveNewsListItemStyleAdaptor.catalogItem = catalogItem;
        liveNewsListItemStyleAdaptor.setNewsListStyle();
        liveNewsListItemStyleAdaptor.setViewHolderData(convertView, liveNewsViewHolder, getItem(position));
    }

    public void setVideoNewsHolderData(View convertView, int position, int type) {
        ViewHolder viewHolder = null;
        if (convertView.getTag() == null) {
            VideoNewsViewHolder holder = new VideoNewsViewHolder(convertView, playClickListener);
            holder.isEssenceList = isEssenceList;
            viewHolder = new ViewHolder();
            VideoNewsListItemStyleAdaptor videoNewsListItemStyleAdaptor;
            // The adapter constructor is picked by whether a play listener exists. The holder
            // above always receives the listener, even when it is null.
            if (playClickListener == null) {
                videoNewsListItemStyleAdaptor = new VideoNewsListItemStyleAdaptor(mContext, catalogItem);
            } else {
                videoNewsListItemStyleAdaptor = new VideoNewsListItemStyleAdaptor(mContext, catalogItem, playClickListener);
            }
            viewHolder.setAdaptor(videoNewsListItemStyleAdaptor);
            viewHolder.setHolder(holder);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        VideoNewsViewHolder videoNewsViewHolder = (VideoNewsViewHolder) viewHolder.getHolder();
        VideoNewsListItemStyleAdaptor videoNewsViewAdaptor = (VideoNewsListItemStyleAdaptor) viewHolder.getAdaptor();
        // The essence flag goes to the per-row adapter on every bind, in addition to the holder's
        // creation-time copy.
        videoNewsViewAdaptor.isEssenceList = isEssenceList;
        videoNewsViewAdaptor.catalogItem = catalogItem;
        videoNewsViewAdaptor.setNewsListStyle();
        videoNewsViewAdaptor.setViewHolderData(convertView, videoNewsViewHolder, getItem(position));
    }

    /**
     * 设置话题对应条目布局
     *
     * @param convertView
     * @param position
     * @param type
     */
    public void setTopicNewsHolderData(View convertView, int position, int type) {
        ViewHolder viewHolder = null;
        if (convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            TopicNewsViewHolder holder = new TopicNewsViewHolder(convertView);
            holder.isEssenceList = isEssenceList;
            TopicNewsListItemStyleAdaptor observeAdaptor = new TopicNewsListItemStyleAdaptor(mContext, catalogItem);
            viewHolder.setHolder(holder);
            viewHolder.setAdaptor(observeAdaptor);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        TopicNewsViewHolder topicNewsViewHolder = (TopicNewsViewHolder) viewHolder.getHolder();
        TopicNewsListItemStyleAdaptor topicNewsAdaptor = (TopicNewsListItemStyleAdaptor) viewHolder.getAdaptor();
        // As with video, the topic adapter's essence flag is refreshed on each bind.
        topicNewsAdaptor.isEssenceList = isEssenceList;
        topicNewsAdaptor.catalogItem = catalogItem;
        topicNewsAdaptor.setNewsListStyle();
        topicNewsAdaptor.setViewHolderData(convertView, topicNewsViewHolder, getItem(position));

    }

    /**
     * 外链类型数据数据对应布局
     *
     * @param convertView
     * @param position    数据下标
     * @param type
     */
    public void setLinkNewsHolderData(View convertView, int position, int type) {
        ViewHolder viewHolder = null;
        if (convertView.getTag() == null) {
            LinkNewsViewHolder holder = new LinkNewsViewHolder(convertView);
            holder.isEssenceList = isEssenceList;
            viewHolder = new ViewHolder();
            LinkNewsListItemStyleAdaptor linkNewsListItemStyleAdaptor = new LinkNewsListItemStyleAdaptor(mContext, catalogItem);
            viewHolder.setHolder(holder);
            viewHolder.setAdaptor(linkNewsListItemStyleAdaptor);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        LinkNewsViewHolder holder = (LinkNewsViewHolder) viewHolder.getHolder();
        LinkNewsListItemStyleAdaptor adaptor = (LinkNewsListItemStyleAdaptor) viewHolder.getAdaptor();
        adaptor.catalogItem = catalogItem;
        adaptor.setNewsListStyle();
        adaptor.setViewHolderData(convertView, holder, getItem(position));
    }

    public void setDramaNewsHolderData(View convertView, int position, int type) {
        // The single drama adapter is shared by all drama rows and is also touched by
        // getLayoutResID, so its catalog is reassigned before it binds.
        dramanewsListItemStyleAdaptor.catalogItem = catalogItem;
        dramanewsListItemStyleAdaptor.setNewsListStyle();//需保证重新设置一次Style
        dramanewsListItemStyleAdaptor.setListContentData(getListContentData());//需保证重新设置一次ListData
        // Binding goes by position, which is why the full list was handed over just above.
        dramanewsListItemStyleAdaptor.setViewHolderData(convertView, position);
    }

    /**
     * 推荐大图首图
     *
     * @param convertView
     * @param position
     */
    public void setBigImgRecommendStyle(View convertView, int position) {
        ViewHolder viewHolder = null;
        if (convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            // The adapter and holder are created together, but binding below goes through the
            // holder directly. The adapter only receives the current list.
            BigImgRecommendListAdaptor bigImgRecommendListAdaptor = new BigImgRecommendListAdaptor(mContext, catalogItem, playClickListener);
            RecommentBigImgDefaultStyleHolder recommentBigImgDefaultStyleHolder = new RecommentBigImgDefaultStyleHolder(convertView, playClickListener);
            viewHolder.setAdaptor(bigImgRecommendListAdaptor);
            viewHolder.setHolder(recommentBigImgDefaultStyleHolder);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        RecommentBigImgDefaultStyleHolder holder = (RecommentBigImgDefaultStyleHolder) viewHolder.getHolder();
        BigImgRecommendListAdaptor adaptor = (BigImgRecommendListAdaptor) viewHolder.getAdaptor();
        adaptor.setListContentData(getListContentData());
        // The recommend holder binds the item itself, so no style call is made on this path.
        holder.setItemViewData(getItem(position));
    }

    /**
     * 活动列表视图
     *
     * @param convertView
     * @param position
     */
    public void setActivityListStyle(View convertView, int position) {
        // The shared activity adapter is reconfigured on every row because getLayoutResID and
        // other rows may have changed its catalog or context.
        activityListAdaptor.setContext(mContext);
        activityListAdaptor.catalogItem = catalogItem;
        activityListAdaptor.setupStyle();
        activityListAdaptor.setListContentData(getListContentData());
        // The activity adapter receives the item, the view and the position, and works against the
        // layout it selected in getLayoutResID.
        activityListAdaptor.setViewData(getItem(position), convertView, position);
    }

    /**
     * Liteav列表视图
     *
     * @param convertView
     * @param position
     */
    public void setMicroLiveListStyle(View convertView, int position) {
        // The shared micro-live adapter is re-styled per row, for the same reason as the activity
        // adapter.
        microLiveListAdapter.setContext(mContext);
        microLiveListAdapter.catalogItem = catalogItem;
        microLiveListAdapter.setNewsListStyle();
        microLiveListAdapter.setListContentData(getListContentData());
        // The cast requires the root of the micro-live collection layout to be a ViewGroup.
        microLiveListAdapter.setNewsTypeViewHolderData((ViewGroup) convertView, getItem(position), position);
    }

    @Override
    public int getLayoutResID(ArticleItem item) {
        // Checks run in this order: the ad type first, then the catalog type, then the article
        // type, and finally the image-text layout. setSpecialCategoryStyle and getItemViewType use
        // the same precedence.
        if (item.getType() == 1001011) {
            return R.layout.aappfactory_itemliststyle_advitemstyle_collection;
        }
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())) {
            switch (catalogItem.getCatalog_type()) {
                case "19":
                    return R.layout.aappfactory_adaptor_bigimg_recommendlist_style;
                case "7":///投票特殊中间层处理
                    // For catalog type "7" the layout depends on the activity adapter's own item
                    // view type. The adapter is therefore styled for this catalog before it is
                    // asked.
                    activityListAdaptor.setContext(mContext);
                    activityListAdaptor.catalogItem = catalogItem;
                    activityListAdaptor.setupStyle();
                    return activityListAdaptor.getLayoutResID(activityListAdaptor.getItemViewType(item));
                case "26":///微直播列表
                    return R.layout.aappfactory_itemliststyle_microlive_collection;
                default:
                    break;
            }
        }
        switch (item.getType()) {
            case 11:
                return R.layout.aappfactory_itemliststyle_audiovod_collection;
            case 4:
                return R.layout.aappfactory_itemliststyle_link_collection;
            case 8:
                return R.layout.aappfactory_itemliststyle_topic_collection;
            case 1:
                return R.layout.aappfactory_itemliststyle_imgtxtcollection;
            case 19:
                return R.layout.aappfactory_itemliststyle_baoliaocollection;
            case 20:
                return R.layout.aappfactory_itemliststyle_imgtxtcollection;
            case 2:
                return R.layout.aappfactory_itemliststyle_group_photo_collection;
            case 5:
            case 9:
                return R.layout.aappfactory_itemliststyle_video_collection;
            case 3:
            case 10:
                return R.layout.aappfactory_itemliststyle_live_collection;
            case 14:
                // Drama rows can use several layouts, so the shared drama adapter chooses one
                // after being re-styled for the current catalog.
                dramanewsListItemStyleAdaptor.catalogItem = catalogItem;
                dramanewsListItemStyleAdaptor.setNewsListStyle();
                return dramanewsListItemStyleAdaptor.getLayoutResID(item);
            case 15:
                return R.layout.aappfactory_itemliststyle_microlive_collection;
            case 17:
                return R.layout.yod_moivelist_item;
            case 10086:
                // Type 10086 component layouts come from the base adapter.
                return super.getLayoutResID(item);
            case 999916:
                return R.layout.component_subcribe16;
            case 999917:
                return R.layout.component_subcribe17;
            case 999922:
                return R.layout.component_type22;
            case 999923:
                return R.layout.component_type23;
            case 999924:
                return R.layout.component_type24;
            case 999925:
                return R.layout.component_type25;
            case 999926:
                return R.layout.component_type26;
            case 999927:
                return R.layout.component27;
            case 999928:
                return R.layout.component28;
            case 999929:
                return R.layout.component29;
            case 999930:
                return R.layout.component30;
            case 999931:
                return R.layout.component31;
            case 999932:
                return R.layout.component32;
            case 999934:
                return R.layout.component34;
            case 999935:
                return R.layout.component35;
            case 999936:
                return R.layout.component36;
            case 999919:
                return R.layout.componenttype19;
            case 999920:
                return R.layout.componenttype20;
            case 999921:
                return R.layout.cpt_sub_switch_style;
            case 99991:
                return R.layout.assenbly_viewpager;
            case 99992:
                return R.layout.assembly_gongge;
            case 99993:
                return R.layout.assembly_equalbanner;
            case 999910:
                return R.layout.ass_scrollbraadcast;
            case 99999:
                return R.layout.ass_scrollbraadcaststly;
        }
        // Any type not listed, including types that only setViewHolderData handles, gets the
        // image-text layout.
        return R.layout.aappfactory_itemliststyle_imgtxtcollection;
    }

    @Override
    public int getViewTypeCount() {
        // The constants add up to 39. With getCommponentCount() returning 5, for example, the
        // count is 44 and getItemViewType returns values from 5 up to 43. ListView requires every
        // value returned by getItemViewType to be below this count.
        return getCommponentCount() + 17 + 3 + 6 + 1 + 2 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
    }

    /**
     * 自定义 viewType
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Every custom offset is at least +1, so the smallest custom view type equals
        // getCommponentCount() and the largest (+39) equals that count plus 38.
        int startViewType = getCommponentCount() - 1;
        ArticleItem articleItem = getItem(position);
        if (null == articleItem) {
            // A missing item is given the normal news view type instead of failing.
            return startViewType + 1;
        }
        if (articleItem.getType() == 1001011) {
            // The ad type is checked before the catalog type, matching getLayoutResID.
            return startViewType + 8;
        }
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())) {
            switch (catalogItem.getCatalog_type()) {
                case "7":///活动,投票，报名（有图的活动用大图布局）
                    // For catalog type "7", an activity item whose own view type is 0 gets +39;
                    // every other activity item gets +11. This split matches the two layouts the
                    // activity adapter can return.
                    return activityListAdaptor.getItemViewType(articleItem) == 0 ? startViewType + 39 : startViewType + 11;
                case "19":///推荐大图新闻
                    return startViewType + 12;
                case "26":///微直播列表
                    return startViewType + 13;
            }
        }
        switch (articleItem.getType()) {
            case 11:
                return startViewType + 7;
            case 4:
                return startViewType + 3;
            case 8:
                return startViewType + 5;
            case 14:
                return startViewType + 9;
            case 19:
                return startViewType + 35;
            case 20:
            case 1:
                return startViewType + 1;
            case 15:
                return startViewType + 10;
            case 17:
                return startViewType + 11;
            case 2:
                return startViewType + 2;
            case 5:
            case 9:
                return startViewType + 6;
            case 3:
            case 10:
                return startViewType + 4;
            case 10086:
                // Component items keep the view types that the base adapter assigns to them.
                return super.getItemViewType(position);
            case 999916:
                return startViewType + 16;
            case 999917:
                return startViewType + 17;
            case 999922:
                return startViewType + 21;
            case 999923:
                return startViewType + 22;
            case 999919:
                return startViewType + 14;
            case 999920:
                return startViewType + 15;
            case 999921:
                return startViewType + 20;

            case 999924:
                return startViewType + 26;
            case 999925:
                return startViewType + 27;
            case 999926:
                return startViewType + 28;
            case 999927:
                return startViewType + 29;
            case 999928:
                return startViewType + 30;
            case 999929:
                return startViewType + 31;
            case 999930:
                return startViewType + 32;
            case 999931:
                return startViewType + 33;
            case 999932:
                return startViewType + 34;
            case 99991:
                return startViewType + 23;
            case 99993:
                return startViewType + 24;
            case 99992:
                return startViewType + 25;
            case 999934:
                return startViewType + 36;
            case 999935:
                return startViewType + 37;
            case 999936:
                return startViewType + 38;
            case 999910:
                return startViewType + 18;
            case 99999:
                return startViewType + 19;
        }
        // Unmatched types share +1 with types 1 and 20, consistent with their shared image-text
        // fallback layout.
        return startViewType + 1;
    }

    /**
     * 登录状态改变会触发这个方法
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginState(LoginEvent event) {
        // The event argument is never read, which lets notifyDataSetChanged call this method with
        // null to re-sync follow observers after data changes.
        FragmentActivity activity = ViewUtils.searchTintContextHostActivity(mContext);
        List<ArticleItem> listContentData = getListContentData();
        // All three conditions must hold: a context, a live host activity and a loaded list. If
        // any fails, the adapter unregisters from EventBus entirely.
        if (null != mContext && null != activity && !activity.isDestroyed() && null != listContentData) {
            UserInfo userInfo = UserInfo.getUserInfo(mContext);
            // When logged in, each item with a spider id is observed on its own LiveEventBus
            // channel, with the activity as lifecycle owner. The follow states are then loaded for
            // the whole list.
            if (userInfo.isLogin()) {
                for (ArticleItem item : listContentData) {
                    if (!TextUtils.isEmpty(item.getSpiderId())) {
                        // The channel key is the prefix joined with the spider id; for example, id
                        // "42" gives "SPIDER_USER_ATTENTION42".
                        LiveEventBus.get("SPIDER_USER_ATTENTION" + item.getSpiderId(), SpiderAttention.class)
                                .observe(activity, this);
                    }
                }
                SpiderAttentionUtils.handleAttentionList(userInfo, listContentData);

            } else {
                // When logged out, the same per-id channels drop this observer, so follow changes
                // stop updating the items.
                for (ArticleItem item : listContentData) {
                    if (!TextUtils.isEmpty(item.getSpiderId())) {
                        LiveEventBus.get("SPIDER_USER_ATTENTION" + item.getSpiderId(), SpiderAttention.class)
                                .removeObserver(this);
                    }
                }
            }
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Every data refresh re-runs the login sync so that newly loaded items with spider ids
        // also get observers.
        loginState(null);
    }

    @Override
    public void onChanged(SpiderAttention spiderAttention) {
        // Copies the pushed follow flag into each list item whose spider id matches. The list is
        // not refreshed here, so visible rows show the new flag only on their next bind.
        List<ArticleItem> listContentData = getListContentData();
        for (ArticleItem item : listContentData) {
            if (!TextUtils.isEmpty(item.getSpiderId()) && item.getSpiderId().equals(spiderAttention.getId())) {
                item.getSpider_user().isAttention = spiderAttention.getAttention();
            }
        }
    }

    /**
     * 横向图文RecylerView长按后的菜单点击事件
     *
     * @param position
     * @param savetag
     */
    @Override
    public void itemClicked(int position, Object savetag) {
        // Only BaoNiaoListItem tags are handled; any other tag makes the click do nothing. Menu
        // positions: 0 blocks the author, 1 blocks the post, and 2 opens the report dialog.
        BaoNiaoListItem baoNiaoListItem = null;
        if (savetag instanceof BaoNiaoListItem) {
            baoNiaoListItem = (BaoNiaoListItem) savetag;
        }
        if (baoNiaoListItem == null) return;
        switch (position) {
            case 0:///屏蔽此人
                ToastUtil.show(mContext, "屏蔽此人");
                // The uid is turned into a string by concatenation before it is stored in the
                // block list.
                BaoLiaoBlockListUtils.addBlockPeople(mContext, baoNiaoListItem.getUid() + "");
                // checkRepeat runs before the refresh, and the refresh also re-runs loginState for
                // the remaining items.
                checkRepeat();
                notifyDataSetChanged();
                break;
            case 1:///屏蔽此文
                // The post is blocked by its id, which is turned into a string the same way as the
                // uid in case 0.
                BaoLiaoBlockListUtils.addUserBlockItem(mContext, baoNiaoListItem.getId() + "");
                checkRepeat();
                notifyDataSetChanged();
                break;
            case 2:///举报
                // The report dialog needs the host activity's fragment manager, found by walking
                // the context to its FragmentActivity.
                BaoLiaoItemMoreHandler.showReportDialog(mContext, baoNiaoListItem.getUid(),
                        ViewUtils.searchTintContextHostActivity(mContext).getSupportFragmentManager());
                break;
        }
    }


}
