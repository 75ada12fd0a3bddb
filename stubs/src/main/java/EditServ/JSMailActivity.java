// Stand-in for the exported-file model package EditServ: the class JSMailActivity.
package EditServ;

public interface JSMailActivity extends JobStage {
}
