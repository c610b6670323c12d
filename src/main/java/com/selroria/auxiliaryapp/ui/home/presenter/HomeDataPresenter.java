/*
 * Supplies the home screen with its banner ads, category grid and a combined block of comments,
 * completed orders and hot-sale items. Each load method builds fresh lists in memory on the
 * calling thread and hands them straight to the view's matching success callback, so the view is
 * updated before the method returns. The only shared state is the view reference given to the
 * constructor, and the three loads are independent, so they may be called in any order or
 * repeatedly.
 */
package com.selroria.auxiliaryapp.ui.home.presenter;

import com.selroria.auxiliaryapp.R;
import com.selroria.auxiliaryapp.ui.home.model.AdsModel;
import com.selroria.auxiliaryapp.ui.home.model.ClassifyInfo;
import com.selroria.auxiliaryapp.ui.home.model.CommentTradeModel;
import com.selroria.auxiliaryapp.ui.home.model.HomeDataModel;
import com.selroria.auxiliaryapp.ui.home.model.HotsaleModel;
import com.selroria.auxiliaryapp.ui.home.model.OrderTradeModel;
import com.selroria.auxiliaryapp.ui.home.view.IHomeView;

import java.util.ArrayList;
import java.util.List;

public class HomeDataPresenter implements IHomeDataPresenter {
    /**
     * Every load method uses this view for its callback, and loadClassify also uses it for its
     * Context; it is never null-checked, so a null view makes each load throw
     * NullPointerException.
     */
    private IHomeView mHomeView;

    /**
     * Stores the view as given; nothing is loaded until one of the load methods is called.
     */
    public HomeDataPresenter(IHomeView homeView) {
        this.mHomeView = homeView;
    }

    @Override
    public void loadBanner() {
        // Three banner entries, each built from three strings: a caption, a web link and an image
        // link.
        List<AdsModel> adsModels = new ArrayList<>();
        adsModels.add(new AdsModel("中秋节了发月饼", "https://www.baidu.com", "http://pic.soutu123.com/back_pic/18/09/10/fd53b18cc0eb72e2d29d84649610065b.jpg!/fw/700/quality/90/unsharp/true/compress/true"));
        adsModels.add(new AdsModel("开学季节到了，文具打折了", "https://weibo.com", "http://pic.soutu123.com/back_pic/18/07/27/2a08c3efbdf01a03880349d93071cd4b.jpg!/fw/700/quality/90/unsharp/true/compress/true"));
        adsModels.add(new AdsModel("喜帖来啦，发糖了", "https://www.apple.com/cn/", "http://pic.soutu123.com/back_pic/18/09/14/b93b8b60f4dacad867cb0a5df23b35ad.jpg!/fw/700/quality/90/unsharp/true/compress/true"));
        // The view receives the list directly; this path has no loading or failure callback.
        mHomeView.loadBannerSuccess(adsModels);
    }

    @Override
    public void loadClassify() {
        List<ClassifyInfo> classifyInfos = new ArrayList<>();
        // Ids run 0 to 5 in the order the entries are added, so each entry's id equals its list
        // index; every icon is resolved through the view's Context, which must be available when
        // this runs.
        classifyInfos.add(new ClassifyInfo(0, "水工材料", mHomeView.getContext().getResources().getDrawable(R.drawable.ic_classify_water)));
        classifyInfos.add(new ClassifyInfo(1, "电工材料", mHomeView.getContext().getResources().getDrawable(R.drawable.ic_classify_electric)));
        classifyInfos.add(new ClassifyInfo(2, "木工材料", mHomeView.getContext().getResources().getDrawable(R.drawable.ic_classify_wood)));
        classifyInfos.add(new ClassifyInfo(3, "瓦工材料", mHomeView.getContext().getResources().getDrawable(R.drawable.ic_classify_tiling)));
        classifyInfos.add(new ClassifyInfo(4, "油工材料", mHomeView.getContext().getResources().getDrawable(R.drawable.ic_classify_paint)));
        classifyInfos.add(new ClassifyInfo(5, "五金工具", mHomeView.getContext().getResources().getDrawable(R.drawable.ic_classify_metals)));
        mHomeView.loadClassifySuccess(classifyInfos);
    }

    @Override
    public void loadOthers() {
        // Wraps a single HomeDataModel, so the view always gets a list of size one whose model
        // carries three sublists.
        List<HomeDataModel> dataModels = new ArrayList<>();
        HomeDataModel model = new HomeDataModel();
        //评论
        List<CommentTradeModel> commentlist = new ArrayList<>();
        // Account strings arrive already masked with asterisks; this method does no masking
        // itself.
        commentlist.add(new CommentTradeModel("137*****1314", "水管一货车"));
        commentlist.add(new CommentTradeModel("133*****4433", "油漆涂料五桶"));
        commentlist.add(new CommentTradeModel("168*****2233", "五金套件三套"));
        model.setCommentlist(commentlist);
        //订单成交记录
        List<OrderTradeModel> orderlist = new ArrayList<>();
        // Amounts are kept as strings with two decimals, for example "345.00", so no number
        // parsing or rounding happens here.
        orderlist.add(new OrderTradeModel("179*****4567", "2345.00", "Haier/海尔 BCD-160TMPQ冷藏冷冻"));
        orderlist.add(new OrderTradeModel("176*****6677", "345.00", "160升家用节能两门电冰箱双门 "));
        orderlist.add(new OrderTradeModel("177*****5566", "440.00", "立邦油漆呃呃呃呃呃"));
        model.setOrderlist(orderlist);
        //热销
        List<HotsaleModel> hotlist = new ArrayList<>();
        // Nine entries cycle through the same three products three times in the same order, and
        // the price and image strings repeat with them.
        hotlist.add(new HotsaleModel("洗衣机龙头", "399.00", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1537594348011&di=7d83ad988ba403084400e74f065cfa55&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dpixel_huitu%252C0%252C0%252C294%252C40%2Fsign%3D2c3e5d2ad654564ef168ec79daa6f9ee%2F9e3df8dcd100baa1a87b26824c10b912c8fc2eb7.jpg"));
        hotlist.add(new HotsaleModel("签字扳手", "45.00", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1537594348010&di=4a79ca5650b15d1ccc5058abc70d2612&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dpixel_huitu%252C0%252C0%252C294%252C40%2Fsign%3D53e5ee190ae93901420f857e1294318b%2Fbd315c6034a85edfa28da81a42540923dd547581.jpg"));
        hotlist.add(new HotsaleModel("三角螺丝", "33.00", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1537594348009&di=10c339d9856281ef3cde10ebd0063c4d&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F018a865aa1f2a9a801206d96fb774b.png%402o.png"));
        hotlist.add(new HotsaleModel("洗衣机龙头", "399.00", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1537594348011&di=7d83ad988ba403084400e74f065cfa55&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dpixel_huitu%252C0%252C0%252C294%252C40%2Fsign%3D2c3e5d2ad654564ef168ec79daa6f9ee%2F9e3df8dcd100baa1a87b26824c10b912c8fc2eb7.jpg"));
        hotlist.add(new HotsaleModel("签字扳手", "45.00", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1537594348010&di=4a79ca5650b15d1ccc5058abc70d2612&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dpixel_huitu%252C0%252C0%252C294%252C40%2Fsign%3D53e5ee190ae93901420f857e1294318b%2Fbd315c6034a85edfa28da81a42540923dd547581.jpg"));
        hotlist.add(new HotsaleModel("三角螺丝", "33.00", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1537594348009&di=10c339d9856281ef3cde10ebd0063c4d&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F018a865aa1f2a9a801206d96fb774b.png%402o.png"));
        hotlist.add(new HotsaleModel("洗衣机龙头", "399.00", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1537594348011&di=7d83ad988ba403084400e74f065cfa55&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dpixel_huitu%252C0%252C0%252C294%252C40%2Fsign%3D2c3e5d2ad654564ef168ec79daa6f9ee%2F9e3df8dcd100baa1a87b26824c10b912c8fc2eb7.jpg"));
        hotlist.add(new HotsaleModel("签字扳手", "45.00", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1537594348010&di=4a79ca5650b15d1ccc5058abc70d2612&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fimage%2Fc0%253Dpixel_huitu%252C0%252C0%252C294%252C40%2Fsign%3D53e5ee190ae93901420f857e1294318b%2Fbd315c6034a85edfa28da81a42540923dd547581.jpg"));
        hotlist.add(new HotsaleModel("三角螺丝", "33.00", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1537594348009&di=10c339d9856281ef3cde10ebd0063c4d&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F018a865aa1f2a9a801206d96fb774b.png%402o.png"));
        model.setHotlist(hotlist);
        // All three sublists are set before the model is added, and this code never changes them
        // afterwards, so the view gets the complete model.
        dataModels.add(model);
        mHomeView.loadOthersSuccess(dataModels);
    }
}
