/*
 * Builds two fixed, in-memory lists of articles for a list adapter to show. Each ArticleModel
 * holds an image URL, a title, a subtitle, a time and a relative text-file path, all public fields
 * set by the constructor. getData returns eighteen entries with image URLs, titles and paths under
 * "a1/". getData2 returns thirty entries whose only non-empty field is a path under "b2/".
 * getItemType gives every entry the same view type, and Serializable lets an entry be written with
 * Java serialization, for example into an Android Bundle.
 */
package phone.each.detail.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MultiItemEntity comes from the BaseRecyclerViewAdapterHelper library, whose multi-type adapters
 * ask each item for its view type through getItemType.
 */
public class ArticleModel implements MultiItemEntity, Serializable {

    public String img;//文章首页图片
    public String title;//文章标题
    public String title2;//文章副标题
    public String time;//文章时间
    /**
     * This is a relative path with no leading slash, such as "a1/t6.txt"; nothing in this class
     * opens it.
     */
    public String filePath;//文章具体内容

    /**
     * Stores all five strings as given with no checks, so empty strings and nulls pass through;
     * getData2 passes empty strings for the four display fields.
     */
    public ArticleModel(String img, String title, String title2, String time, String filePath) {
        this.img = img;
        this.title = title;
        this.title2 = title2;
        this.time = time;
        this.filePath = filePath;
    }

    /**
     * Every call builds a new list and new entries, so a caller may reorder or edit what it gets
     * without changing later results. List order follows the add calls, not the file numbering:
     * index 0 holds "a1/t6.txt", index 9 holds "a1/t1.txt" and index 17, the last, holds
     * "a1/t16.txt".
     */
    public static List<ArticleModel> getData(){
        List<ArticleModel> models = new ArrayList<>();

        // Variable names such as a16 or a15 do not match list position; only the order of the add
        // calls decides where an entry lands.
        ArticleModel a16 = new ArticleModel("https://www.hoyoh.com/uploads/allimg/210510/09462M608-0.jpg","以旧换新苹果手机要注意事项（详解iPhone以旧换新流程）","","","a1/t6.txt");
        models.add(a16);

        ArticleModel a17 = new ArticleModel("https://vip-chn.com/img/87.jpg","iPhone,换机，数据迁移注意事项","","","a1/t7.txt");
        models.add(a17);

        ArticleModel a18 = new ArticleModel("http://www.hngk.net/wp-content/uploads/2023/05/7514ae1ec00906048d23a9711d1c8864.png","两个不同牌子的手机怎么换机","","","a1/t8.txt");
        models.add(a18);

        // Several image URLs carry query parameters after "?", and they are stored exactly as
        // written, query included.
        ArticleModel a19 = new ArticleModel("https://pics3.baidu.com/feed/d50735fae6cd7b897a2a2821431fcfacd8330e90.jpeg@f_auto?token=83aee1e9baf74f18a6ec05e875870762","换新机先了解3个忠告，有1点没达到，就要慎重了","","","a1/t9.txt");
        models.add(a19);

        ArticleModel a15 = new ArticleModel("https://img0.pconline.com.cn/pconline/2203/08/14886830_20220307143035_52617_thumb.jpg","两个不同牌子的手机换机教程","","","a1/t10.txt");
        models.add(a15);

        ArticleModel a20 = new ArticleModel("http://img.studyofnet.com/uploads9/3/pgc-image/f7f4ad2fa0af4049a2ec51f6ae38dfd8.jpg","手机换机过程中有哪些情况（手机出现这四种情况）","","","a1/t11.txt");
        models.add(a20);

        ArticleModel a21 = new ArticleModel("https://p3.itc.cn/q_70/images03/20210120/a8edc37cd4ea401fa9e14834a3a75170.png","换机必看!99%换手机者的血泪经验教训 ","","","a1/t12.txt");
        models.add(a21);

        ArticleModel a22 = new ArticleModel("https://p9.itc.cn/q_70/images03/20221028/279e1793dc7349fe9972c08b571fd376.jpeg","换手机前这几件事不能忘！","","","a1/t19.txt");
        models.add(a22);

        ArticleModel a23 = new ArticleModel("https://pics2.baidu.com/feed/b21c8701a18b87d68114d178a432553c1e30fdc6.jpeg@f_auto?token=6ad002217f2ead86ebd4697e01e96fc4&s=876269A4A4460EF4583C698A0300E082","换手机时应该注意什么呢？","","","a1/t20.txt");
        models.add(a23);

        ArticleModel a14 = new ArticleModel("https://imagepphcloud.thepaper.cn/pph/image/239/490/514.jpg","换新手机后,这几件事一定注意!","","","a1/t1.txt");
        models.add(a14);

        ArticleModel a13 = new ArticleModel("https://pics0.baidu.com/feed/4afbfbedab64034fff363e35dcf84b3d0b551dd5.jpeg@f_auto?token=d20f71f9714d21c80ea06d16f5dab0d9","安卓手机和苹果iPhone换机时需要注意的问题有哪些？","","","a1/t2.txt");
        models.add(a13);

        ArticleModel a1 = new ArticleModel("https://pics1.baidu.com/feed/72f082025aafa40f2aad2cf2b1b89c4879f0199d.jpeg@f_auto?token=4d50a0343b713369409ed54d077a6490","换新机后这5件事一定要做，附详细操作步骤","","","a1/t3.txt");
        models.add(a1);

        ArticleModel a = new ArticleModel("https://pics5.baidu.com/feed/cf1b9d16fdfaaf517ff27438dc2c60e9f11f7aa0.jpeg@f_auto?token=0f77dc88144e0d07eea1012bdc492dac&s=F6351DC7260536F2543DDCF703008010","换新机前切忌过于看重新功能 你需要了解不同手机的小毛病","","","a1/t4.txt");
        models.add(a);

        ArticleModel a2 = new ArticleModel("http://bk.jieshimt8.com/zb_users/upload/printer/20230206/63e03eb37f796.jpg","换新手机需要注意 换手机需要注意备份什么","","","a1/t5.txt");
        models.add(a2);

        ArticleModel a3 = new ArticleModel("https://2a.zol-img.com.cn/product/126_500x2000/976/ceGYnnN7yDSm2.jpg","过年换机你该做什么? 四个注意免除后患","","","a1/t13.txt");
        models.add(a3);

        ArticleModel a4 = new ArticleModel("https://pics5.baidu.com/feed/5bafa40f4bfbfbed90eb7fb15becee3baec31f72.jpeg@f_auto?token=fd4825f1ffeb2b4f09e1c345b935955c","两个不同牌子的手机怎么换机(1分钟就懂！教你快速迁移旧手机数据）)","","","a1/t14.txt");
        models.add(a4);

        ArticleModel a6 = new ArticleModel("https://p8.itc.cn/q_70/images03/20230206/d6ca12b47ffd4dc79760ee9430bedc26.jpeg","提醒：换新机后，这几件事一定注意！","","","a1/t15.txt");
        models.add(a6);

        ArticleModel a5 = new ArticleModel("https://www.zjtianguan.com/zb_users/cache/ly_autoimg/m/MTcxMzc4.jpg","“一键换机”：让手机换机更快速方便","","","a1/t16.txt");
        models.add(a5);

        return models;
    }

    /**
     * Like getData, each call returns a fresh list, but here img, title, title2 and time are all
     * empty strings, so only filePath tells entries apart. Paths run in order from "b2/t1.txt" to
     * "b2/t30.txt", so index i holds "b2/t" + (i + 1) + ".txt"; for example, index 4 holds
     * "b2/t5.txt".
     */
    public static List<ArticleModel> getData2(){
        List<ArticleModel> models = new ArrayList<>();

        ArticleModel a1 = new ArticleModel("","","","","b2/t1.txt");
        models.add(a1);

        ArticleModel a2 = new ArticleModel("","","","","b2/t2.txt");
        models.add(a2);

        ArticleModel a3 = new ArticleModel("","","","","b2/t3.txt");
        models.add(a3);

        ArticleModel a4 = new ArticleModel("","","","","b2/t4.txt");
        models.add(a4);

        ArticleModel a5 = new ArticleModel("","","","","b2/t5.txt");
        models.add(a5);

        ArticleModel a6 = new ArticleModel("","","","","b2/t6.txt");
        models.add(a6);

        ArticleModel a7 = new ArticleModel("","","","","b2/t7.txt");
        models.add(a7);

        ArticleModel a8 = new ArticleModel("","","","","b2/t8.txt");
        models.add(a8);

        ArticleModel a9 = new ArticleModel("","","","","b2/t9.txt");
        models.add(a9);

        ArticleModel a10 = new ArticleModel("","","","","b2/t10.txt");
        models.add(a10);

        ArticleModel a11 = new ArticleModel("","","","","b2/t11.txt");
        models.add(a11);

        ArticleModel a12 = new ArticleModel("","","","","b2/t12.txt");
        models.add(a12);

        ArticleModel a13 = new ArticleModel("","","","","b2/t13.txt");
        models.add(a13);

        ArticleModel a14 = new ArticleModel("","","","","b2/t14.txt");
        models.add(a14);

        ArticleModel a15 = new ArticleModel("","","","","b2/t15.txt");
        models.add(a15);

        ArticleModel a16 = new ArticleModel("","","","","b2/t16.txt");
        models.add(a16);

        ArticleModel a17 = new ArticleModel("","","","","b2/t17.txt");
        models.add(a17);

        ArticleModel a18 = new ArticleModel("","","","","b2/t18.txt");
        models.add(a18);

        ArticleModel a19 = new ArticleModel("","","","","b2/t19.txt");
        models.add(a19);

        ArticleModel a20 = new ArticleModel("","","","","b2/t20.txt");
        models.add(a20);

        ArticleModel a21 = new ArticleModel("","","","","b2/t21.txt");
        models.add(a21);

        ArticleModel a22 = new ArticleModel("","","","","b2/t22.txt");
        models.add(a22);

        ArticleModel a23 = new ArticleModel("","","","","b2/t23.txt");
        models.add(a23);

        ArticleModel a24 = new ArticleModel("","","","","b2/t24.txt");
        models.add(a24);

        ArticleModel a25 = new ArticleModel("","","","","b2/t25.txt");
        models.add(a25);

        ArticleModel a26 = new ArticleModel("","","","","b2/t26.txt");
        models.add(a26);

        ArticleModel a27 = new ArticleModel("","","","","b2/t27.txt");
        models.add(a27);

        ArticleModel a28 = new ArticleModel("","","","","b2/t28.txt");
        models.add(a28);

        ArticleModel a29 = new ArticleModel("","","","","b2/t29.txt");
        models.add(a29);

        ArticleModel a30 = new ArticleModel("","","","","b2/t30.txt");
        models.add(a30);

        return models;
    }

    /**
     * Returns 0 for every instance, so an adapter that picks layouts by view type treats all
     * articles as one kind.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
