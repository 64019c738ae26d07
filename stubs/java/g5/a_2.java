// Stand-in for the Play services task's completion listener (the in-app review service is not
// rebuilt here).
package g5;

public interface a_2 {
    void a(e_2 task);
}
