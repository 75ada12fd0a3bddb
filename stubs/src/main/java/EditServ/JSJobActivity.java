// Stand-in for the exported-file model package EditServ: the class JSJobActivity.
package EditServ;

public interface JSJobActivity extends JobStage {
}
