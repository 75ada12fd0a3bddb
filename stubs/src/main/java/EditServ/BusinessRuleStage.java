// Stand-in for the exported-file model package EditServ: the class BusinessRuleStage.
package EditServ;

public interface BusinessRuleStage extends JobStage {
}
