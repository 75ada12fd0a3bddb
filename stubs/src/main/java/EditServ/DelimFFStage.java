// Stand-in for the exported-file model package EditServ: the class DelimFFStage.
package EditServ;

public interface DelimFFStage extends JobStage {
}
