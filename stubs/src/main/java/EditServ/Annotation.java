// Stand-in for the exported-file model package EditServ: the class Annotation.
package EditServ;

public interface Annotation extends JobStage {
}
