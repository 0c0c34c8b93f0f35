/*
 * Opens each showcase screen as the logged-in parent through its ARouter path and checks what it
 * lists, how a search narrows the list and where a row leads. Searches are fed straight into
 * onActivityResult as SearchActivity's answer, so no search screen is started. Lists page 20 rows
 * at a time: a short page ends paging, and a new search must page on again. The later tests add
 * rows to the test backend's tables, stop it, or call the screens' callbacks directly to check
 * empty pages, empty searches and refreshes that fail.
 */
package com.norvotix.elective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvotix.common.base.bean.BasePage;
import com.norvotix.common.base.bean.FamousCourse;
import com.norvotix.common.widget.dialog.LoadingDialog;
import com.norvotix.common.widget.PreViewGSYVideoPlayer;
import com.norvotix.elective.bean.Feature;
import com.norvotix.elective.bean.Honorary;
import com.norvotix.main.BrowserActivity;
import com.norvotix.server.Backend;
import com.norvotix.testing.AppTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Featured courses, honorary advisers, the lecture hall with its video, and the teacher's page. */
public class ShowcaseTest extends AppTest {

    /**
     * Finds the RecyclerView under the given root and returns its adapter as a BaseQuickAdapter,
     * which exposes the loaded rows and the empty view.
     */
    private static BaseQuickAdapter<?, ?> list(View root, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    /**
     * Lays the list out at 1080x1920 first, because without a layout no view holder exists for the
     * position and the click would throw.
     */
    private static void tapRow(Activity screen, int id, int position) {
        RecyclerView rows = screen.findViewById(id);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        click(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** SearchActivity's answer to request 115: RESULT_OK with queryResult. */
    private static void search(Activity screen, String query) {
        // Robolectric calls onActivityResult directly with the given request code, result and
        // query, as if SearchActivity had returned.
        shadowOf(screen).callOnActivityResult(115, Activity.RESULT_OK, new Intent().putExtra("queryResult", query));
    }

    private <T extends Activity> T open(Class<T> type, String path) throws Exception {
        // Every screen is opened after logging in as the same parent used by the elective tests.
        loginAs("13800000001", 0);
        // as the home's entries open them
        ARouter.getInstance().build(path).withLong("studentId", 101).withInt("teacherId", 2).navigation();
        return follow(type);
    }

    @Test
    public void featuredCoursesForTheStudentNarrowBySearchAndOpenInTheBrowser() throws Exception {
        FeaturedActivity featured = open(FeaturedActivity.class, "/elective/FeaturedActivity");
        // the third-grader's: all but the course for grades 5-6
        await(() -> list(featured.getWindow().getDecorView(), R.id.rv_honorary).getData().size() == 5);
        // An empty query returns the same five courses.
        search(featured, "");
        settle();
        assertEquals(5, list(featured.getWindow().getDecorView(), R.id.rv_honorary).getData().size());
        search(featured, "国");
        await(() -> list(featured.getWindow().getDecorView(), R.id.rv_honorary).getData().size() == 2);

        // Row 1 of the two "国" results opens the browser with that course's page URL and name.
        tapRow(featured, R.id.rv_honorary, 1);
        BrowserActivity browser = follow(BrowserActivity.class);
        assertEquals("https://h5.example.com/select-course/6", browser.getIntent().getStringExtra("browserUrl"));
        assertEquals("水墨国画启蒙", browser.getIntent().getStringExtra("browserTitle"));

        // The featured detail opened by id 6 shows the same course's name and description.
        ARouter.getInstance().build("/elective/FeaturedDetailActivity").withInt("selectCourseId", 6).navigation();
        FeaturedDetailActivity detail = follow(FeaturedDetailActivity.class);
        await(() -> text(detail, R.id.tv_featured_detail_name).equals("水墨国画启蒙"));
        assertEquals("笔墨之间感受传统文化。", text(detail, R.id.tv_featured_detail_des));
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyStateAndEndsTheRefresh() throws Exception {
        FeaturedActivity featured = open(FeaturedActivity.class, "/elective/FeaturedActivity");
        BaseQuickAdapter<?, ?> courses = list(featured.getWindow().getDecorView(), R.id.rv_honorary);
        await(() -> courses.getData().size() == 5);
        // No course matches this query, so the list turns to its empty view, and the refresh
        // layout must be back in None rather than left refreshing.
        search(featured, "围棋");
        await(courses::hasEmptyView);
        assertEquals(RefreshState.None, ((SmartRefreshLayout) featured.findViewById(R.id.srl_honorary)).getState());
    }

    @Test
    public void honoraryAdvisersPageSearchAndOpenTheDetail() throws Exception {
        HonoraryAdvisorActivity advisers = open(HonoraryAdvisorActivity.class, "/elective/HonoraryAdvisorActivity");
        BaseQuickAdapter<?, ?> rows = list(advisers.getWindow().getDecorView(), R.id.rv_honorary);
        // A full first page of 20 and a second page of 3 make 23.
        await(() -> rows.getData().size() == 20);
        ((SmartRefreshLayout) advisers.findViewById(R.id.srl_honorary)).autoLoadMore();
        idleFor(Duration.ofSeconds(1));
        await(() -> rows.getData().size() == 23);

        // Each search replaces the rows: one match, then none and the empty view, then one match
        // that opens the adviser's detail.
        search(advisers, "赵");
        await(() -> rows.getData().size() == 1);
        search(advisers, "无此人");
        await(rows::hasEmptyView);
        search(advisers, "王");
        await(() -> rows.getData().size() == 1);
        tapRow(advisers, R.id.rv_honorary, 0);
        HonoraryDetailActivity detail = follow(HonoraryDetailActivity.class);
        await(() -> text(detail, R.id.tv_teacher_empty_name).equals("王建国"));
        assertEquals("长期从事青少年课后教育研究与实践。", text(detail, R.id.tv_teacher_empty_des));
    }

    @Test
    public void aLectureOpensTheVideoWithItsTitleAndUrl() throws Exception {
        TeacherLectureHallActivity hall = open(TeacherLectureHallActivity.class, "/elective/TeacherLectureHallActivity");
        // The hall's six lectures fit on one page; searching narrows them to one, whose row opens
        // the video screen.
        await(() -> list(hall.getWindow().getDecorView(), R.id.rv_honorary).getData().size() == 6);
        search(hall, "合唱");
        await(() -> list(hall.getWindow().getDecorView(), R.id.rv_honorary).getData().size() == 1);
        tapRow(hall, R.id.rv_honorary, 0);
        VideoActivity video = follow(VideoActivity.class);
        PreViewGSYVideoPlayer player = video.findViewById(R.id.web_player);
        await(() -> "https://video.example.com/lecture/4.mp4".equals(player.getUrl()));
        assertEquals("合唱的呼吸", player.getTitleTextView().getText().toString());
        assertEquals("科学发声方法。", text(video, R.id.tv_course_introduce));

        // a lecture that is gone leaves the player without a video
        ARouter.getInstance().build("/elective/VideoActivity").withInt("lectureId", 99).navigation();
        VideoActivity missing = follow(VideoActivity.class);
        settle();
        // A lecture id the backend does not have leaves the player with no URL and does not close
        // the screen.
        assertNull(((PreViewGSYVideoPlayer) missing.findViewById(R.id.web_player)).getUrl());
    }

    @Test
    public void theTeacherPageShowsTheLecturesOrOnlyTheTeacher() throws Exception {
        TeacherDetailActivity teacher = open(TeacherDetailActivity.class, "/elective/TeacherDetailActivity");
        // Teacher 2 has two lectures, so the list is shown and the teacher-only section hidden.
        await(() -> list(teacher.getWindow().getDecorView(), R.id.rv_teacher_detail).getData().size() == 2);
        assertEquals("刘洋", text(teacher, R.id.tv_teacher_top_name));
        assertEquals("音乐学院毕业，擅长合唱与器乐启蒙。", text(teacher, R.id.tv_teacher_introduce));
        assertEquals(View.GONE, teacher.findViewById(R.id.cl_teacher_empty_contain).getVisibility());
        tapRow(teacher, R.id.rv_teacher_detail, 1);
        assertEquals(VideoActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Teacher 4 has no lectures, so the page shows only the teacher section, hides the list
        // and stays open.
        ARouter.getInstance().build("/elective/TeacherDetailActivity").withInt("teacherId", 4).navigation();
        TeacherDetailActivity none = follow(TeacherDetailActivity.class);
        await(() -> text(none, R.id.tv_teacher_empty_name).equals("赵磊"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.cl_teacher_empty_contain).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rv_teacher_detail).getVisibility());
        assertTrue(list(none.getWindow().getDecorView(), R.id.rv_teacher_detail).getData().isEmpty());
        assertFalse(none.isFinishing());
    }

    // ---- paging, searching and refreshing the lists

    /** Adds the rows to the stand-in's table, with ids after its own; each row's name is the prefix and its number. */
    private void addRows(String table, int count, String template) {
        for (int i = 1; i <= count; i++) {
            long id = backend.nextId(table);
            backend.insert(table, "{\"id\":" + id + "," + template.replace("#", String.valueOf(i)) + "}");
        }
    }

    /** Lets a finished load settle back first, then pulls up for the next page. */
    private static void loadMore(Activity screen, int refreshId) {
        // The first second lets any earlier load finish; otherwise autoLoadMore could be ignored
        // while a load is still running.
        idleFor(Duration.ofSeconds(1));
        ((SmartRefreshLayout) screen.findViewById(refreshId)).autoLoadMore();
        idleFor(Duration.ofSeconds(1));
    }

    /**
     * Pulls to refresh with the stand-in stopped, so no answer refills the list, and scrolls the
     * list as laid out before. The layouts have no refresh header, so the pull is the listener's call.
     */
    private static void refreshOfflineAndScroll(Activity screen, int listId, int refreshId) throws Exception {
        // The refresh listener is a private field of SmartRefreshLayout and is read by reflection;
        // stopping the backend before calling it means the refresh empties the list and nothing
        // refills it.
        SmartRefreshLayout refresh = screen.findViewById(refreshId);
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        Backend.stopRunning();
        ((OnRefreshListener) listener.get(refresh)).onRefresh(refresh);
        ((RecyclerView) screen.findViewById(listId)).scrollBy(0, 5000);
    }

    @Test
    public void aNewAdviserSearchPagesOnAfterTheListEnded() throws Exception {
        HonoraryAdvisorActivity advisers = open(HonoraryAdvisorActivity.class, "/elective/HonoraryAdvisorActivity");
        BaseQuickAdapter<?, ?> rows = list(advisers.getWindow().getDecorView(), R.id.rv_honorary);
        await(() -> rows.getData().size() == 20);
        loadMore(advisers, R.id.srl_honorary);
        await(() -> rows.getData().size() == 23);                 // the short last page ends paging
        // Adds 21 matching advisers, so the search returns a full page of 20 and then one more,
        // though paging had ended before the search.
        addRows("honorAdvisers", 21, "\"adviserName\":\"客座顾问#\",\"title\":\"\",\"adviserImg\":\"\"");
        search(advisers, "客座");
        await(() -> rows.getData().size() == 20);
        loadMore(advisers, R.id.srl_honorary);
        await(() -> rows.getData().size() == 21);
        // The 21st row, at index 20, is the last one added.
        assertEquals("客座顾问21", ((Honorary) rows.getData().get(20)).adviserName);
    }

    @Test
    public void aNewFeaturedSearchPagesOnAfterTheListEnded() throws Exception {
        FeaturedActivity featured = open(FeaturedActivity.class, "/elective/FeaturedActivity");
        BaseQuickAdapter<?, ?> rows = list(featured.getWindow().getDecorView(), R.id.rv_honorary);
        await(() -> rows.getData().size() == 5);                   // a short page: paging ends
        // Grades 1 to 6 and category 11 put these courses in the third-grader's list, so the
        // search finds all 21.
        addRows("selectCourses", 21, "\"courseName\":\"夏令营#\",\"courseImg\":\"\",\"categoryId\":11,\"gradeFrom\":1,\"gradeTo\":6");
        search(featured, "夏令营");
        await(() -> rows.getData().size() == 20);
        loadMore(featured, R.id.srl_honorary);
        await(() -> rows.getData().size() == 21);
        assertEquals("夏令营21", ((Feature) rows.getData().get(20)).courseName);
    }

    @Test
    public void aNewLectureSearchPagesOnAndAnEmptyOneKeepsItsKeyword() throws Exception {
        TeacherLectureHallActivity hall = open(TeacherLectureHallActivity.class, "/elective/TeacherLectureHallActivity");
        BaseQuickAdapter<?, ?> rows = list(hall.getWindow().getDecorView(), R.id.rv_honorary);
        await(() -> rows.getData().size() == 6);                   // a short page: paging ends
        // The added lectures belong to teacher 1 and are found by the hall's search.
        addRows("lectures", 21, "\"teacherId\":1,\"lectureName\":\"公开课#\",\"title\":\"\",\"lectureAmount\":0,\"cover\":\"\"");
        search(hall, "公开课");
        await(() -> rows.getData().size() == 20);
        // An empty search must keep the previous keyword, so loading more still fetches the 21st
        // matching lecture.
        search(hall, "");
        settle();
        loadMore(hall, R.id.srl_honorary);
        // Waiting for at least 21 and then settling shows that no extra page is appended
        // afterwards.
        await(() -> rows.getData().size() >= 21);
        settle();
        assertEquals(21, rows.getData().size());
        assertEquals("公开课21", ((FamousCourse) rows.getData().get(20)).lectureName);
    }

    @Test
    public void anEmptyLastPageLeavesTheTeachersLecturesShown() throws Exception {
        // 18 added lectures plus teacher 2's two make exactly one full page of 20, so the second
        // page comes back empty.
        addRows("lectures", 18, "\"teacherId\":2,\"lectureName\":\"第#讲\",\"title\":\"\",\"lectureAmount\":0,\"cover\":\"\"");
        TeacherDetailActivity teacher = open(TeacherDetailActivity.class, "/elective/TeacherDetailActivity");
        BaseQuickAdapter<?, ?> rows = list(teacher.getWindow().getDecorView(), R.id.rv_teacher_detail);
        await(() -> rows.getData().size() == 20);
        SmartRefreshLayout refresh = teacher.findViewById(R.id.srl_teacher_detail);
        loadMore(teacher, R.id.srl_teacher_detail);
        await(() -> refresh.getState() != RefreshState.Loading);   // the empty page 2 has come
        assertEquals(20, rows.getData().size());
        // An empty second page keeps the 20 lectures and does not switch to the teacher-only
        // section.
        assertEquals(View.GONE, teacher.findViewById(R.id.cl_teacher_empty_contain).getVisibility());
    }

    @Test
    public void aPageWithoutItemsLeavesTheTeachersLectures() throws Exception {
        TeacherDetailActivity teacher = open(TeacherDetailActivity.class, "/elective/TeacherDetailActivity");
        BaseQuickAdapter<?, ?> rows = list(teacher.getWindow().getDecorView(), R.id.rv_teacher_detail);
        await(() -> rows.getData().size() == 2);
        teacher.onFamousCourses(new BasePage<>());                 // as TeacherPresenter hands on {"data":null}
        // A page with no items leaves the two lectures already shown.
        assertEquals(2, rows.getData().size());
    }

    @Test
    public void pullingToRefreshAScrolledAdviserListKeepsItWhole() throws Exception {
        HonoraryAdvisorActivity advisers = open(HonoraryAdvisorActivity.class, "/elective/HonoraryAdvisorActivity");
        BaseQuickAdapter<?, ?> rows = list(advisers.getWindow().getDecorView(), R.id.rv_honorary);
        await(() -> rows.getData().size() == 20);
        refreshOfflineAndScroll(advisers, R.id.rv_honorary, R.id.srl_honorary);
        // The failed refresh left the list empty, and scrolling the emptied list must not throw.
        assertTrue(rows.getData().isEmpty());
    }

    @Test
    public void pullingToRefreshAScrolledFeaturedListKeepsItWhole() throws Exception {
        // 15 added courses plus the student's five make a full first page of 20.
        addRows("selectCourses", 15, "\"courseName\":\"夏令营#\",\"courseImg\":\"\",\"categoryId\":11,\"gradeFrom\":1,\"gradeTo\":6");
        FeaturedActivity featured = open(FeaturedActivity.class, "/elective/FeaturedActivity");
        BaseQuickAdapter<?, ?> rows = list(featured.getWindow().getDecorView(), R.id.rv_honorary);
        await(() -> rows.getData().size() == 20);
        refreshOfflineAndScroll(featured, R.id.rv_honorary, R.id.srl_honorary);
        assertTrue(rows.getData().isEmpty());
    }

    @Test
    public void pullingToRefreshAScrolledTeacherPageKeepsItWhole() throws Exception {
        // 18 added lectures plus teacher 2's two make a full first page of 20.
        addRows("lectures", 18, "\"teacherId\":2,\"lectureName\":\"第#讲\",\"title\":\"\",\"lectureAmount\":0,\"cover\":\"\"");
        TeacherDetailActivity teacher = open(TeacherDetailActivity.class, "/elective/TeacherDetailActivity");
        BaseQuickAdapter<?, ?> rows = list(teacher.getWindow().getDecorView(), R.id.rv_teacher_detail);
        await(() -> rows.getData().size() == 20);
        refreshOfflineAndScroll(teacher, R.id.rv_teacher_detail, R.id.srl_teacher_detail);
        assertTrue(rows.getData().isEmpty());
    }

    @Test
    public void aFailedAdviserDetailEndsTheLoading() throws Exception {
        loginAs("13800000001", 0);
        Backend.stopRunning();
        // With the backend stopped the adviser detail request fails, and the loading dialog it
        // showed must still close.
        ARouter.getInstance().build("/elective/HonoraryDetailActivity").withInt("honorAdviserId", 2).navigation();
        follow(HonoraryDetailActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        await(() -> !loading.isShowing());
    }
}
