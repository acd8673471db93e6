// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.editor.cell.domain;

import com.toone.easycost.base.util.AppDivision;
import com.toone.easycost.editor.cell.deb.domain.ZMDeEntity;
import com.toone.easycost.editor.cell.deb.domain.ZMGljEntity;
import com.toone.easycost.editor.cell.deb.domain.ZMItemEntity;
import com.toone.easycost.editor.cell.deb.domain.ZMItemList;
import com.toone.easycost.editor.cell.rcj.domain.RCJSpendCQEx;
import com.toone.easycost.editor.cell.rcj.domain.RCJSpendItem;
import com.toone.easycost.editor.projman.domain.EditorCellEntity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The cost file the host shows, read from a tab-separated data file (see stubs/costfile.tsv):
 * one record a line, its kind first.
 */
public class CostFile {
	private String id = "", name = "", rulePack = "";
	private boolean qd, audit;
	private final List<String> auditDetails = new ArrayList<String>();
	private final ZMItemList zmItemList = new ZMItemList();
	private final List<RCJSpendCQEx> rcjs = new ArrayList<RCJSpendCQEx>();
	private final Map<RCJSpendItem, CNJCParam> cnjcMap = new LinkedHashMap<RCJSpendItem, CNJCParam>();
	private String[] rateHead = new String[0];
	private final List<String[]> rates = new ArrayList<String[]>();
	private final List<String[]> fees = new ArrayList<String[]>();
	private final List<String> reports = new ArrayList<String>();
	private final List<RptGroup> rptGroups = new ArrayList<RptGroup>();

	public static CostFile load(String path) throws IOException {
		CostFile cf = new CostFile();
		for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] r = line.split("\t", -1);
			String[] f = Arrays.copyOfRange(r, 1, r.length);
			switch (r[0]) {
			case "costfile": cf.id = f[0]; cf.name = f[1]; break;
			case "rulepack": cf.rulePack = f[0]; break;
			case "flag": cf.flag(f[0], Boolean.parseBoolean(f[1])); break;
			case "audit": cf.auditDetails.add(f[0]); break;
			case "item": cf.zmItemList.getItems().add(item(f)); break;
			case "rcj":
				RCJSpendCQEx rcj = new RCJSpendCQEx(f);
				cf.rcjs.add(rcj);
				cf.cnjcMap.put(rcj, new CNJCParam(Double.parseDouble(f[8]), Double.parseDouble(f[9]), Double.parseDouble(f[10])));
				break;
			case "ratehead": cf.rateHead = f; break;
			case "rate": cf.rates.add(f); break;
			case "fee": cf.fees.add(f); break;
			case "report": cf.reports.add(f[0]); break;
			case "rptgroup": cf.rptGroups.add(new RptGroup(f[0], new ArrayList<String>(Arrays.asList(f[1].split(","))))); break;
			default: throw new IOException("unknown record " + r[0] + " in " + path);
			}
		}
		return cf;
	}

	private void flag(String flag, boolean value) {
		if ("qd".equals(flag)) {
			qd = value;
		} else if ("audit".equals(flag)) {
			audit = value;
		} else if ("decs".equals(flag)) {
			AppDivision.getVersion().getUserManager().setDEcsAble(value);
		}
	}

	private static ZMItemEntity item(String[] f) {
		String[] rest = Arrays.copyOfRange(f, 1, f.length);
		if ("de".equals(f[0])) {
			return new ZMDeEntity(rest);
		}
		return "glj".equals(f[0]) ? new ZMGljEntity(rest) : new ZMItemEntity(rest);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<AuditCostFile> getAuditFiles() {
		List<AuditCostFile> list = new ArrayList<AuditCostFile>();
		list.add(new AuditCostFile(this, auditDetails));
		return list;
	}

	public String getECRulePack() {
		return rulePack;
	}

	public boolean isQD() {
		return qd;
	}

	public EditorCellEntity getEditorCellEntity() {
		return new EditorCellEntity(id, name, audit);
	}

	public ZMItemList getZmItemList() {
		return zmItemList;
	}

	public List<RCJSpendCQEx> getRcjs() {
		return rcjs;
	}

	public Set<RCJSpendItem> getRcjSpendItems() {
		return new LinkedHashSet<RCJSpendItem>(rcjs);
	}

	public Map<RCJSpendItem, CNJCParam> getCnjcMap() {
		return cnjcMap;
	}

	public String[] getRateHead() {
		return rateHead;
	}

	public List<String[]> getRates() {
		return rates;
	}

	public List<String[]> getFees() {
		return fees;
	}

	public List<String> getReports() {
		return reports;
	}

	public List<RptGroup> getRptGroups() {
		return rptGroups;
	}
}
