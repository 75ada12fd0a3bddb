// Stand-in for the exported-file model package EditServ: the class JSExecCmdActivity.
package EditServ;

public interface JSExecCmdActivity extends JobStage {
}
