// Stand-in for the exported-file model package EditServ: the class JSWaitFileActivity.
package EditServ;

public interface JSWaitFileActivity extends JobStage {
}
