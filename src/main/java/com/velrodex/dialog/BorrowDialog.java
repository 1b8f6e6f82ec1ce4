/*
 * Renders a borrowing application as a dialog. One of two fillData overloads turns a request
 * record into underlined HTML for the date, applicant and statement text views, and genPicture
 * saves the content view as a JPEG. The Dialog base constructor inflates the layout and binds the
 * views, so they exist before any fillData call. fillData also sets fileName, which genPicture
 * reads, so it should run before the save button is tapped.
 */
package com.velrodex.dialog;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.bean.BorrowApplay;
import com.velrodex.bean.BorrowDetailBean;
import com.velrodex.config.AppContants;
import com.velrodex.utils.CodeHelp;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.ToastUtil;

public class BorrowDialog extends Dialog {


    /**
     * These bound fields must keep no initializers: ButterKnife fills them during the superclass
     * constructor, and a field initializer would run afterwards and replace the bound view.
     */
    @BindView(R.id.tv_apply_content)
    TextView tvApplyContent;
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;
    @BindView(R.id.tv_apply_date)
    TextView tvApplyDate;
    /**
     * The container whose drawn content genPicture saves as the picture.
     */
    @BindView(R.id.ll_content)
    View view;

    /**
     * Base name of the saved image, set by fillData to the user name, an underscore and the
     * formatted apply date; it stays empty if fillData never ran, which gives a file named just
     * .jpg.
     */
    String fileName = "";

    public BorrowDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
    }


    public void fillData(BorrowApplay borrowApplay) {
        String[] timearry = null;
        String[] dates = null;
        String time = "";
        if (!TextUtils.isEmpty(borrowApplay.getApplyTime() + "")) {
            // Formats the apply time as year-month-day, so splitting on the dash yields the three
            // parts used below.
            time = DateUtils.formatDate(borrowApplay.getApplyTime(), "yyyy-MM-dd");
            dates = time.split("-");
        }
        fileName = borrowApplay.getUserName() + "_" + time;
        String year = "xxxx", month = "xx", day = "xx";
        // Only an exact three-part split replaces the placeholders. Any other shape keeps
        // xxxx/xx/xx, so the sentence still reads with blanks; for example, an empty time splits
        // into a single part.
        if (dates != null && dates.length == 3) {
            year = dates[0];
            month = dates[1];
            day = dates[2];
        }
        // Each date part is wrapped in u tags, so fromHtml renders it underlined like a filled-in
        // form field.
        Spanned timesapn = Html.fromHtml("申请日期：" + "<u>" + year + "</u>" + "年" + "<u>" + month + "</u>" + "月" + "<u>" + day + "</u>" + "日");
        tvApplyDate.setText(timesapn);

        String name = borrowApplay.getUserName();
        Spanned nameSpan = Html.fromHtml("申请人：" + "<u>" + name + "</u>");
        tvApplyName.setText(nameSpan);
        String ic = borrowApplay.getIdentityCode();

        // The statement is one HTML string: name, identity code and phone, then entry date,
        // company short name and amount, each underlined.
        StringBuffer buffer = new StringBuffer();
        buffer.append("本人姓名：").append("<u>" + name + "</u>").append(" ，身份证号码：  ")
                .append("<u>" + ic + "</u>")
                .append(";").append(" 手机号码为：").append("<u>" + borrowApplay.getPhone() + "</u>").append(";");
        buffer.append("于");

        if (!TextUtils.isEmpty(borrowApplay.getEntryTime())) {
            String timeEntry = DateUtils.formatDate(borrowApplay.getEntryTime(), "yyyy-MM-dd");
            // If formatDate yields nothing, the raw entry time is cut at its first space; this
            // requires the raw text to contain a space, as in a date followed by a time.
            if (TextUtils.isEmpty(timeEntry)) {
                int index = borrowApplay.getEntryTime().indexOf(" ");
                timeEntry = borrowApplay.getEntryTime().substring(0, index);
            }
            timearry = timeEntry.split("-");
        }
        // The placeholders are reset because these variables still hold the apply-date parts from
        // above.
        year = "xxxx";
        month = "xx";
        day = "xx";
        if (timearry != null && timearry.length == 3) {
            year = timearry[0];
            month = timearry[1];
            day = timearry[2];
        }
        buffer.append("<u>" + year + "</u>").append("年").append("<u>" + month + "</u>").append("月").append("<u>" + day + "</u>").append("日")
                .append("在<u>" + borrowApplay.getFactoryAbbreviationName() + "</u> 公司上班,")
                .append("并工作已满7个工作日，")
                .append("现申请借支" + "<u>" + borrowApplay.getTotalMoney() + "</u>" + "元，")
                .append("本人同意将在最近一次发放工资时直接从工资里扣除。本人承诺以上信息完全属实。");

        Spanned textContent = Html.fromHtml(buffer.toString());
        tvApplyContent.setText(textContent);
    }

    /**
     * Same rendering as the BorrowApplay overload, but it reads the name through getName and reads
     * identityCode and entryTime as fields of the detail bean.
     */
    public void fillData(BorrowDetailBean borrowApplay) {
        String[] dates = null;
        String time = "";
        if (!TextUtils.isEmpty(borrowApplay.getApplyTime() + "")) {
            time = DateUtils.formatDate(borrowApplay.getApplyTime(), "yyyy-MM-dd");
            dates = time.split("-");
        }
        fileName = borrowApplay.getName() + "_" + time;
        String year = "xxxx", month = "xx", day = "xx";
        if (dates != null && dates.length == 3) {
            year = dates[0];
            month = dates[1];
            day = dates[2];
        }
        Spanned timesapn = Html.fromHtml("申请日期：" + "<u>" + year + "</u>" + "年" + "<u>" + month + "</u>" + "月" + "<u>" + day + "</u>" + "日");
        tvApplyDate.setText(timesapn);

        String name = borrowApplay.getName();
        Spanned nameSpan = Html.fromHtml("申请人：" + "<u>" + name + "</u>");
        tvApplyName.setText(nameSpan);
        String ic = borrowApplay.identityCode;
        String[] timearry = null;
        StringBuffer buffer = new StringBuffer();
        buffer.append("本人姓名：").append("<u>" + name + "</u>").append(" ，身份证号码：  ")
                .append("<u>" + ic + "</u>")
                .append(";").append(" 手机号码为：").append("<u>" + borrowApplay.getPhone() + "</u>").append(";");
        buffer.append("于");

        if (!TextUtils.isEmpty(borrowApplay.entryTime)) {
            String timeEntry = DateUtils.formatDate(borrowApplay.entryTime, "yyyy-MM-dd");
            if (TextUtils.isEmpty(timeEntry)) {
                int index = borrowApplay.entryTime.indexOf(" ");
                timeEntry = borrowApplay.entryTime.substring(0, index);
            }
            timearry = timeEntry.split("-");
        }
        year = "xxxx";
        month = "xx";
        day = "xx";
        if (timearry != null && timearry.length == 3) {
            year = timearry[0];
            month = timearry[1];
            day = timearry[2];
        }
        buffer.append("<u>" + year + "</u>").append("年").append("<u>" + month + "</u>").append("月").append("<u>" + day + "</u>").append("日")
                .append("在<u>" + borrowApplay.getFactoryAbbreviationName() + "</u> 公司上班,")
                .append("并工作已满7个工作日，")
                .append("现申请借支" + "<u>" + borrowApplay.getTotalMoney() + "</u>" + "元，")
                .append("本人同意将在最近一次发放工资时直接从工资里扣除。本人承诺以上信息完全属实。");

        Spanned textContent = Html.fromHtml(buffer.toString());
        tvApplyContent.setText(textContent);
    }

    @OnClick(R.id.tv_save)
    public void genPicture() {
        // Saves the content view under the image directory as fileName.jpg. The success toast
        // shows only when a non-empty path comes back; otherwise nothing is shown.
        String path = CodeHelp.saveViewPic(view, AppContants.IMG_DIR + "/" + fileName + ".jpg", context);
        if (!TextUtils.isEmpty(path)) {
            ToastUtil.getInstance().show("保存成功，请到相册查看");
        }

    }

    @Override
    public int getlayoutId() {
        return R.layout.borrow_dialog;
    }
}
