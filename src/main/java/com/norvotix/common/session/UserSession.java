/*
 * Process-wide holder for the current student, the student list, a logged-in flag and a public
 * token, all kept only in memory as plain fields. getInstance builds the object on first call,
 * checking again inside a lock on the class.
 */
package com.norvotix.common.session;

import com.norvotix.common.base.bean.Student;

import java.util.List;

/**
 * 单例 当前学生类
 */
public class UserSession {

  private static UserSession instance;
  private Student student;

  private List<Student> students;
  private boolean loggedIn;

  public static UserSession getInstance() {
    if (instance == null) {
      synchronized (UserSession.class) {
        if (instance == null) {
          instance = new UserSession();
        }
      }
    }
    return instance;
  }

  private UserSession() {
  }

  public Student getStudent() {
    return student;
  }

  public boolean isLoggedIn() {
    return loggedIn;
  }

  public List<Student> getStudents() {
    return students;
  }

  public void setStudent(Student student) {
    this.student = student;
  }

  public void setLoggedIn(boolean loggedIn) {
    this.loggedIn = loggedIn;
  }

  public void setStudents(List<Student> students) {
    this.students = students;
  }
  public String token;
}
