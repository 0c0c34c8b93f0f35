/*
 * Feeds the flow for adding a student. Areas are walked level by level with loadChildAreas or
 * found directly by adCode, schools are listed per area, grade names per school and term, and
 * saveStudent posts the chosen values. Each read is a GET through RequestClients that returns a
 * list or a single object, and ids are formatted straight into the URL path.
 */
package com.norvotix.user.model;

import androidx.lifecycle.LifecycleOwner;

import com.norvotix.common.base.mvp.BaseModel;
import com.norvotix.common.http.RequestClients;
import com.norvotix.common.params.RequestParams;
import com.norvotix.common.net.response.BaseResponse;
import com.norvotix.user.bean.Area;
import com.norvotix.user.bean.School;
import com.norvotix.user.bean.Student;

import java.util.List;
import io.reactivex.Observable;

/**
 * describe: 选择年级、班级、地区、学校
 */
public class AreaSchoolModel extends BaseModel {

    public AreaSchoolModel(LifecycleOwner provider) {
        super(provider);
    }

    /**
     * 获取地区子列表
     * /api-system/sys/area/app/{parentId}
     *
     * @param parentId 上级地区id
     */
    public Observable<List<Area>> loadChildAreas(int parentId) {
        // %s writes the int in decimal, so parentId 12 gives /api-system/sys/area/app/12.
        String url = String.format("/api-system/sys/area/app/%s", parentId);
        return RequestClients.get().asList(getLifecycleOwner(),
                url,
                Area.class);
    }

    /**
     * 根据 adCode 查询地址
     * /api-system/sys/area/app/ad-code/{adCode}
     */
    public Observable<Area> loadAreaByAdCode(String adCode) {
        // The adCode string goes into the path unencoded, so it must not contain characters that
        // are reserved in URLs.
        String url = String.format("/api-system/sys/area/app/ad-code/%s", adCode);
        return RequestClients.get().asObject(getLifecycleOwner(),
                url,
                Area.class);
    }

    /**
     * 根据学校Id和学年获取班级
     * /api-user/school/{schoolId}/grade/{term}
     *
     * @param schoolId 学校id
     * @param term     学年
     */
    public Observable<String[]> loadGrades(String schoolId, int term) {
        // Both values land in the path, so schoolId "s1" and term 3 give
        // /api-user/school/s1/grade/3. The reply is parsed as a plain String array.
        String url = String.format("/api-user/school/%s/grade/%s", schoolId, term);
        return RequestClients.get().asObject(getLifecycleOwner(),
                url,
                String[].class);
    }

    /**
     * 根据地区id获取学校
     * /api-user/school/area/{areaId}
     *
     * @param areaId 地区id
     */
    public Observable<List<School>> loadSchools(int areaId) {
        String url = String.format("/api-user/school/area/%s", areaId);
        return RequestClients.get().asList(getLifecycleOwner(),
                url,
                School.class);
    }

    /**
     * 添加学生班级
     */
    public Observable<BaseResponse> saveStudent(Student student) {
        RequestParams params = new RequestParams();
        // Only these five Student fields are sent: gradeYear and sex go as integers and the other
        // three as strings.
        params.putString("gradeClass", student.gradeClass);
        params.putInteger("gradeYear", student.gradeYear);
        params.putString("schoolId", student.schoolId);
        params.putInteger("sex", student.sex);
        params.putString("studentName", student.studentName);
        return RequestClients.post().request(getLifecycleOwner(),
                "/api-user/app-user/student",
                params, BaseResponse.class);
    }
}
